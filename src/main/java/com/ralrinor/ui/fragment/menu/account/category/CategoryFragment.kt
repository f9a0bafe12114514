/*
 * Loads a category's questions through the shared AccountViewModel, shows one QuestionView for
 * each and sends changed answers back on destroy. Data from the arguments fills the header until a
 * load succeeds and replaces it. Every answer callback recomputes the progress percentage.
 * onDestroy calls updateCategory only when the current request differs from the snapshot taken at
 * load.
 */
package com.ralrinor.ui.fragment.menu.account.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.databinding.FragmentCategoryBinding
import com.ralrinor.extension.loadRound
import com.ralrinor.model.category.Category
import com.ralrinor.network.requests.UpdateCategoryRequest
import com.ralrinor.ui.customview.category.QuestionView
import com.ralrinor.ui.fragment.menu.account.AccountViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CategoryFragment : BaseBindingFragment<FragmentCategoryBinding>() {

    private val viewModel by sharedViewModel<AccountViewModel>()

    /**
     * Starts as the argument category and is replaced by each successfully loaded one, so progress
     * and the final update read the loaded questions.
     */
    private var category: Category? = null
    /**
     * Stays null until a load succeeds, so a fragment that never loaded sends no update.
     */
    private var updateCategoryRequest: UpdateCategoryRequest? = null

    override fun initBinding(inflater: LayoutInflater) = FragmentCategoryBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getParcelable(CATEGORY_KEY)
        viewModel.category().observe(this) { handleCategory(it) }

        viewModel.loadCategory(category?.categoryKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.setOnBackClickListener { findNavController().popBackStack() }
        binding.titleView.setTitle(category?.name)

        binding.expandingView.title = ""
        binding.expandingView.image.loadRound(category?.icon)
        // Shows the argument's categoryCompleted until an answer changes; with no argument it
        // shows 0.
        binding.expandingView.value = category?.categoryCompleted ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only push an update when the category was loaded and its answers changed since then
        if (updateCategoryRequest != null && updateCategoryRequest != category?.toUpdateRequest()) {
            viewModel.updateCategory(category)
        }
    }

    private fun handleCategory(source: Source<Category>) {
        when (source) {
            is Source.Error -> {
                showInfoMessage(source.errorMessage)
                binding.include.root.visibility = View.GONE
            }
            is Source.Processing -> binding.include.root.visibility = View.VISIBLE
            is Source.Success -> {
                binding.include.root.visibility = View.GONE
                // A success with null data sets category to null and builds no questions.
                category = source.data
                source.data?.let { showCategory(it) }
            }
        }
    }

    private fun showCategory(category: Category) {
        updateCategoryRequest = category.toUpdateRequest()
        category.questions?.forEach { question ->
            QuestionView.createAndAdd(binding.llQuestion, question) {
                updateProgress()
            }
        }
    }

    private fun updateProgress() {
        // Null questions fall back to a divisor of 1 with 0 completed, giving 0; an empty list
        // gives 0f/0f, which is NaN, and toInt turns that into 0.
        val count = category?.questions?.size ?: 1
        // A question counts as completed when any of its answers has isSelected true; for example,
        // 3 answered of 4 gives 3 / 4 * 100 = 75.
        val completed = category?.questions?.count { q -> q.answers?.any { it.isSelected == true } == true }
        val value = ((completed?.toFloat() ?: 0f) / count.toFloat()) * 100.0f
        binding.expandingView.value = value.toInt()
    }

    companion object {
        const val CATEGORY_KEY = "CATEGORY_KEY"
    }
}
