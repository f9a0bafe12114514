/*
 * A full-width dialog that holds a group of CheckedTextView options and a button that closes it.
 * onCreate sets the content, then the width, then the click handlers. Any click in the group
 * leaves checked only the CheckedTextView whose id matches the clicked view.
 */
package com.ralrinor.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import androidx.core.view.children
import com.ralrinor.databinding.DialogBlockBinding
import com.ralrinor.extension.getDisplaySize

class BlockDialog(context: Context) : Dialog(context) {

    companion object {
        fun show(context: Context?) {
            // With a null context nothing is shown.
            context?.let { BlockDialog(it).show() }
        }
    }

    val binding = DialogBlockBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupDialogSize()
        setupView()
    }

    private fun setupView() {
        binding.bBlock.setOnClickListener { dismiss() }
        val radioClickListener = View.OnClickListener {
            setCheckedRadio(it)
        }
        binding.radioGroup.children.forEach { it.setOnClickListener(radioClickListener) }
    }

    private fun setCheckedRadio(clickedView: View) {
        binding.radioGroup.children.forEach {
            val checkedTextView = it as? CheckedTextView ?: return@forEach
            // Every CheckedTextView is set on each click, so choosing one option unchecks the one
            // chosen before.
            checkedTextView.isChecked = clickedView.id == it.id
        }
    }

    private fun setupDialogSize() {
        // Setting the width to the display width only takes effect once the changed attributes are
        // assigned back to the window.
        val params = window?.attributes
        params?.width = context.getDisplaySize().width
        window?.attributes = params
    }
}
