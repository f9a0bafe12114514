/*
 * Builds the one-to-one chat screen on top of BaseConversationFragment, supplying its views,
 * header and exit results. The header is filled from currentChatCompanion, then refined by
 * setupUserDetail once a Contact exists. Whether this is the support chat is a flag shared by the
 * header, avatar tap and report button. Leaving returns RESULT_CODE, and blocking returns
 * BLOCK_CODE with the companion attached.
 */
package com.ralrinor.ui.fragment.connections.page.chats.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import com.ralrinor.FiixApplication
import com.ralrinor.databinding.FragmentChatConversationBinding
import com.ralrinor.extension.loadRound
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.Contact
import com.ralrinor.ui.activity.ViewerProfileActivity
import com.ralrinor.ui.dialog.block.BlockDialogFragment
import com.ralrinor.utils.UserInfoUtils

/**
 * isOpenSupportChat changes only when chatCompanion runs; until then it stays false, so
 * support-chat checks rely on that call happening first.
 */
class ChatConversationFragment: BaseConversationFragment<FragmentChatConversationBinding>() {
    private var isOpenSupportChat = false
    override fun initBinding(inflater: LayoutInflater) = FragmentChatConversationBinding.inflate(inflater)
    override val chatRecyclerview get() = binding.rvChat
    /**
     * Hands resultIntent back with RESULT_CODE before finishing the host activity; with no
     * attached activity nothing happens.
     */
    override fun onBackPressed() {
        activity?.setResult(RESULT_CODE, resultIntent)
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The close icon goes through onBackPressedCallback rather than finishing here.
            ivCloseChat.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
            ivUser.loadRound(currentChatCompanion.picture)
            tvUserName.text = UserInfoUtils.getNameAge(currentChatCompanion.name)
            currentContact?.let { setupUserDetail(it) }
            // The flag is read at tap time, so it reflects the latest chatCompanion evaluation,
            // not the one at setup.
            ivUser.setOnClickListener { if (!isOpenSupportChat) ViewerProfileActivity.open(context, currentChatCompanion, false) }
            // isInvisible keeps the button's layout space in the support chat, so the header
            // layout does not shift.
            includeReport.btReportUser.isInvisible = isOpenSupportChat
            includeReport.btReportUser.setOnClickListener {
                // The block callback attaches the companion under COMPANION_ARGS, then finishes
                // with BLOCK_CODE, which lets the caller tell a block apart from a plain exit.
                BlockDialogFragment.show(
                    this@ChatConversationFragment,
                    currentChatCompanion.profileId
                ) {
                    // User blocked, push intent
                    resultIntent.putExtra(COMPANION_ARGS, chatCompanion)
                    activity?.setResult(BLOCK_CODE, resultIntent)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * In the support chat, only the name and picture come from the contact, and tvUserDetail is
     * left untouched. Otherwise the picture from onViewCreated stays, and the name gains the age.
     */
    override fun setupUserDetail(contact: Contact) {
        with(binding) {
            if (isOpenSupportChat) {
                tvUserName.text = contact.name
                ivUser.loadRound(contact.picture)
            } else {
                // Joins the localized prefix with city and country, e.g. "From Oslo, Norway"; an
                // empty city still leaves ", Norway".
                tvUserDetail.text = "${getString(com.ralrinor.R.string.from)} ${contact.city}, ${contact.country}"
                tvUserName.text = UserInfoUtils.getNameAge(contact.name, contact.age)
            }
        }
    }

    override val loadingView get() = binding.dataLoadingIndicator.root
    /**
     * Each read re-evaluates the support flag and re-reads the parcelable, which is null when
     * there are no arguments.
     */
    override val chatCompanion: ChatCompanion? get() {
        // 483 is the companion id of the support chat
        isOpenSupportChat = viewModel?.companionId == FiixApplication.ADMIN_PROFILE_ID
        return arguments?.getParcelable(COMPANION_ARGS)
    }
    override val messageSenderView get() = binding.messageSender
    override val containerFragment get() = this
    override val swipeRefreshLayout get() = binding.loadMore
    override val containerViewId get() = com.ralrinor.R.id.navHostFragmentChat
}
