/*
 * Shows a dialog where the user picks a reason and blocks a profile. Tapping bBlock turns the
 * checked boxes into a type string and passes it to BlockDialogViewModel.blockUser, together with
 * the profile id read from the arguments. Results come back through isUserBlock to
 * handleBlockUser. Processing shows the progress bar, Success closes the dialog and then runs
 * blockHandler, and Error closes it and shows the message.
 */
package com.ralrinor.ui.dialog.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ralrinor.core.network.Source
import com.ralrinor.core.ui.BaseDialogFragment
import com.ralrinor.databinding.DialogBlockBinding
import com.ralrinor.model.BlockUser
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockDialogFragment() :
    BaseDialogFragment<DialogBlockBinding>() {

    /**
     * Kept in the arguments, so a dialog that the fragment manager rebuilds blocks the same profile.
     */
    val profileId: Long? get() = arguments?.get(PROFILE_ID) as Long?

    constructor(profileId: Long?) : this() {
        arguments = bundleOf(PROFILE_ID to profileId)
    }

    private val viewModel by viewModel<BlockDialogViewModel>()
    var blockHandler: (() -> Unit)? = null

    override fun initBinding(inflater: LayoutInflater) =
        DialogBlockBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner, so each dialog instance gets one
        // observer, not one per view.
        viewModel.isUserBlock.observe(this) {
            handleBlockUser(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bBlock.setOnClickListener {
            viewModel.blockUser(profileId, getBlockType())
        }
    }

    private fun getBlockType(): String = with(binding) {
        // The first checked box in this order wins: with fake and spam both checked the type is
        // FAKE, and with none checked it is GENERAL.
        when {
            ctvOffensive.isChecked -> BlockUser.Type.OFFENSIVE.type
            ctvFake.isChecked -> BlockUser.Type.FAKE.type
            ctvSpam.isChecked -> BlockUser.Type.SPAM.type
            else -> BlockUser.Type.GENERAL.type
        }
    }

    private fun handleBlockUser(source: Source<Boolean>) {
        when (source) {
            is Source.Success -> {
                dismiss()
                blockHandler?.invoke()
            }
            is Source.Processing -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            is Source.Error -> {
                dismiss()
                showInfoMessage(source.errorMessage)
            }
        }
    }

    companion object {
        private const val PROFILE_ID = "PROFILE_ID"

        fun show(fragment: Fragment, profileId: Long?, blockHandler: (() -> Unit)? = null) {
            BlockDialogFragment(profileId).apply {
                this.blockHandler = blockHandler
            }.also {
                // The dialog is attached to the given fragment's child fragment manager, so it
                // belongs to that fragment rather than to the activity.
                it.show(fragment.childFragmentManager, it.tag)
            }
        }
    }
}
