/*
 * Base fragment whose view comes from a view binding created in onCreateView and released in
 * onDestroyView, with a helper for navigation-component moves.
 */
package com.ralrinor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<BINDING : ViewBinding> : BaseFragment() {

    private var _binding: BINDING? = null
    val binding get() = _binding!!

    abstract fun initBinding(inflater: LayoutInflater): BINDING

    /**
     * Returns 0 because the view is supplied by initBinding rather than by a layout id.
     */
    override fun getInflateLayoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = initBinding(inflater)
        return binding.root
    }

    protected fun navigateTo(id: Int) {
        findNavController().navigate(id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ClearAllAdapters.clear(_binding?.root)
        // Dropping the binding keeps the fragment from holding its destroyed view while it lives
        // on.
        _binding = null
    }
}
