/*
 * Shows a titled section with a list of questionnaire options and a label holding the current
 * answer. Tapping a row marks it in the adapter, passes the item's key to the registered callback
 * and shows the item's value in the label. select() picks a row by its value without calling the
 * callback. The title comes from the sectionTitle XML attribute.
 */
package com.ralrinor.ui.fragment.menu.account.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ralrinor.R
import com.ralrinor.core.ui.list.BaseRVHolder
import com.ralrinor.core.ui.list.ItemLayoutId
import com.ralrinor.core.ui.list.ItemSelectedListener
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.CustomSectionViewBinding
import com.ralrinor.databinding.ListItemSortingBinding
import com.ralrinor.model.QuestionnaireItem

class QuestionnaireSectionView(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes) {

    private val binding = CustomSectionViewBinding.inflate(LayoutInflater.from(context))

    private val adapter = SingleHolderRVAdapter<QuestionnaireItem>(QuestionnaireItemHolder::class.java)

    /**
     * Receives the item key, while the label shows the value.
     */
    private var selectedListener: ((String) -> Unit)? = null

    /**
     * Setting this changes only the label, not which row is marked.
     */
    var currentValue: String?
        get() = binding.tvValue.text.toString()
        set(value) {
            binding.tvValue.text = value
        }

    init {
        val array = context.obtainStyledAttributes(attributes, R.styleable.QuestionnaireSectionView)
        // The title is null when that attribute is absent.
        binding.tvTitle.text = array.getString(R.styleable.QuestionnaireSectionView_sectionTitle)
        array.recycle()

        // The binding is inflated without a parent, so its root is added and sized here by hand.
        addView(binding.root)

        binding.root.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        // Needed so holders receive onItemSelected and show their check mark.
        adapter.isEnableMarkSelectedItem = true
        adapter.setOnItemSelectedListener(object : ItemSelectedListener<QuestionnaireItem> {
            override fun onItemSelected(data: QuestionnaireItem, view: View) {
                selectedListener?.invoke(data.key)
                binding.tvValue.text = data.value
            }
        })
        binding.rvData.adapter = adapter
    }

    fun addData(data: List<QuestionnaireItem>?) {
        adapter.addWithClear(data)
    }

    fun select(item: String?) {
        // Matches on value, not key, and takes the first match; an unknown or null value leaves
        // both the marked row and the label unchanged.
        val index = adapter.data.indexOfFirst { it.value == item }
        if (index == -1) return

        adapter.selectedItemPosition = index
        binding.tvValue.text = item
    }

    fun setKeyListener(callback: (String) -> Unit) {
        selectedListener = callback
    }

    @ItemLayoutId(id = R.layout.list_item_sorting)
    class QuestionnaireItemHolder(override val containerView: View) :
        BaseRVHolder<QuestionnaireItem, ListItemSortingBinding>(containerView) {
        override fun initBinding(v: View): ListItemSortingBinding = ListItemSortingBinding.bind(v)

        override fun bindData(dataItem: QuestionnaireItem) {
            binding.tvSortingName.text = dataItem.value
        }

        override fun onItemSelected(isSelected: Boolean) {
            // The check mark is shown only on the currently selected row.
            binding.ivApply.isVisible = isSelected
        }
    }
}
