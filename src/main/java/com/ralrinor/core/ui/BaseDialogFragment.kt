/*
 * Base dialog fragment that inflates a view binding and widens its window to the display width
 * each time it starts. It also offers helpers that show a simple alert with an OK button and an
 * optional callback.
 */
package com.ralrinor.core.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.ralrinor.R
import com.ralrinor.extension.getDisplaySize

abstract class BaseDialogFragment<BINDING : ViewBinding> : DialogFragment() {

    private var _binding: BINDING? = null
    protected val binding get() = _binding!!

    abstract fun initBinding(inflater: LayoutInflater): BINDING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = initBinding(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists only after the dialog is created.
        setupDialogSize()
    }

    private fun setupDialogSize() {
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        // The !! throws when the fragment has no context or the display size is null.
        params?.width = context?.getDisplaySize()?.width!!
        dialog?.window?.attributes = params
    }

    protected fun showInfoMessage(
        resIdString: Int,
        callback: (() -> Unit)? = null
    ) {
        showInfoMessage(
            getString(resIdString),
            callback
        )
    }

    protected fun showInfoMessage(
        msg: String?,
        callback: (() -> Unit)? = null
    ) {
        // A null message shows nothing, and the callback is never run.
        if (msg == null)
            return

        val builder = AlertDialog.Builder(activity)
        builder.setMessage(msg).setPositiveButton(R.string.ok) { _, _ ->
            callback?.invoke()
        }.show()
    }
}
