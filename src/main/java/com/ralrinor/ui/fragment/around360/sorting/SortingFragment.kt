/*
 * Shows a closable list of sorting option strings through an adapter with selected-item marking
 * on, and hides the host activity's bottom navigation while the screen is visible.
 */
package com.ralrinor.ui.fragment.around360.sorting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrinor.core.ui.BaseBindingFragment
import com.ralrinor.core.ui.list.SingleHolderRVAdapter
import com.ralrinor.databinding.FragmentSortingBinding
import com.ralrinor.ui.activity.MainActivity

class SortingFragment : BaseBindingFragment<FragmentSortingBinding>() {

    /**
     * Held by the fragment rather than the view, so setupRVSorting attaches this same instance
     * each time a view is created.
     */
    private val adapterSorting =
        SingleHolderRVAdapter<String>(SortingHolder::class.java)


    override fun initBinding(inflater: LayoutInflater): FragmentSortingBinding =
        FragmentSortingBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRVSorting()
        initTemporaryTestData()

        // Closing pops this destination off the back stack.
        binding.ivCloseSorting.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.isHideBottomNavigation = true
    }

    override fun onPause() {
        super.onPause()
        (activity as? MainActivity)?.isHideBottomNavigation = false
    }

    private fun setupRVSorting() {
        binding.rvSorting.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSorting.adapter = adapterSorting
        // SortingHolder shows selection by toggling its apply icon in onItemSelected.
        adapterSorting.isEnableMarkSelectedItem = true
    }

    private fun initTemporaryTestData() {
    }

}
