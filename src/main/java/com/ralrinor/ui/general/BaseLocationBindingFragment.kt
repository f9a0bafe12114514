/*
 * Base for location fragments whose view comes from a ViewBinding that subclasses build in
 * initBinding. The binding is held only between onCreateView and onDestroyView, and reading it
 * outside that window throws.
 */
package com.ralrinor.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseLocationBindingFragment<BINDING : ViewBinding> : BaseLocationFragment() {

    private var _binding: BINDING? = null
    protected val binding: BINDING get() = _binding!!

    /**
     * Returns 0 because onCreateView builds the view from the binding.
     */
    override fun getInflateLayoutId(): Int
        = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = initBinding(inflater)
        return binding.root
    }

    abstract fun initBinding(inflater: LayoutInflater): BINDING

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
