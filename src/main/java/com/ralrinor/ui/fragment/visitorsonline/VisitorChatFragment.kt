/*
 * Shows the chat with one visitor on top of BaseConversationFragment, supplying its views and a
 * companion built from the current ViewProfileEvent. updateProfile switches visitors: it stores
 * the event, rewrites currentChatCompanion and the view model's companion id, clears the old
 * messages, reloads the conversation and resets the header. The header first shows just the
 * event's name, and setupUserDetail later replaces it with details from a Contact.
 */
package com.ralrinor.ui.fragment.visitorsonline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrinor.R
import com.ralrinor.databinding.FragmentVisitorChatBinding
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.Contact
import com.ralrinor.model.events.ViewProfileEvent
import com.ralrinor.ui.customview.MessageSenderView
import com.ralrinor.ui.fragment.connections.page.chats.conversation.BaseConversationFragment

class VisitorChatFragment : BaseConversationFragment<FragmentVisitorChatBinding>() {

    /**
     * Visitor currently shown; until updateProfile sets it, getCompanion yields a null id and
     * image.
     */
    private var profileEvent: ViewProfileEvent? = null
    var rootFragment : Fragment? = null

    private fun getCompanion(): ChatCompanion {
        // Builds a new companion on every call, so it always reflects the latest profileEvent;
        // only the id and image come from the event.
        return ChatCompanion(profileEvent?.profileId, "", profileEvent?.profileImage)
    }

    override fun initBinding(inflater: LayoutInflater): FragmentVisitorChatBinding {
        return FragmentVisitorChatBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvName.text = profileEvent?.name.toString()
    }

    override fun setupUserDetail(contact: Contact) {
        // A contact aged 30 shows as its name followed by ", 30".
        binding.tvName.text = "${contact.name}, ${contact.age}"
        binding.tvVisitorDetail.text =
            "${getString(R.string.from)} ${contact.city}, ${contact.country}"
    }

    override val chatRecyclerview: RecyclerView get() {
        return binding.rvChat
    }

    override val loadingView: ConstraintLayout get() {
        return binding.dataLoadingIndicator.root
    }

    override val chatCompanion: ChatCompanion get() {
        return getCompanion()
    }

    override val messageSenderView: MessageSenderView get() {
        return binding.messageSender
    }

    /**
     * Null until the host assigns rootFragment.
     */
    override val containerFragment: Fragment? get() {
        return rootFragment
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        return  binding.refreshLayout
    }

    fun updateProfile(viewProfileEvent: ViewProfileEvent?) {
        profileEvent = viewProfileEvent

        // profileEvent is assigned outside the try, so it survives any exception in this block;
        // onViewCreated and getCompanion read it later.
        try {
            currentChatCompanion.profileId = viewProfileEvent?.profileId
            currentChatCompanion.name = viewProfileEvent?.name
            currentChatCompanion.picture = viewProfileEvent?.profileImage
            // A missing event or id falls back to 0L.
            viewModel?.companionId = viewProfileEvent?.profileId ?: 0L
            // Messages are cleared before the reload so the previous visitor's messages don't mix
            // with the new conversation.
            conversationAdapter?.clearMessages()
            viewModel?.loadChatConversation()

            binding.tvName.text = viewProfileEvent?.name
            // Detail stays blank until setupUserDetail receives the new visitor's Contact.
            binding.tvVisitorDetail.text = ""
            binding.messageSender.loadAvatarIndicator(viewProfileEvent?.profileImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val containerViewId get() = R.id.navHostFragmentVisitors

}
