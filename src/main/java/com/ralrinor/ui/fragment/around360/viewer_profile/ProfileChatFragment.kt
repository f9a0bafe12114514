/*
 * Adapts the shared conversation screen to a chat inside a viewed profile. The base class gets its
 * list, progress bar, swipe-refresh, sender view and container from these getters, and the
 * companion is built from currentProfile. When a conversation loads empty, a message holding the
 * profile's about-me text is added. Only the last 40 messages are shown. Scrolling to the bottom
 * after a load is posted with a short delay on the main thread.
 */
package com.ralrinor.ui.fragment.around360.viewer_profile

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrinor.R
import com.ralrinor.databinding.FragmentProfileChatBinding
import com.ralrinor.extension.scrollToBottom
import com.ralrinor.model.Profile
import com.ralrinor.model.ProfilePhoto
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.chats.ChatMessage
import com.ralrinor.model.chats.Contact
import com.ralrinor.ui.customview.MessageSenderView
import com.ralrinor.ui.fragment.connections.page.chats.conversation.BaseConversationFragment

class ProfileChatFragment : BaseConversationFragment<FragmentProfileChatBinding>() {

    /**
     * Read when building the companion and the about-me message; while null, there is no companion
     * and the message falls back to no_information.
     */
    var currentProfile: Profile? = null
    var messageSender: MessageSenderView? = null
    var rootFragment: Fragment? = null
    /**
     * Bound to the main looper so the delayed scroll touches views on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private val viewMessageCount = 40

    override val chatRecyclerview: RecyclerView get() {
        return binding.rvChat
    }

    override val loadingView: ProgressBar get() {
        return binding.progressBar
    }

    override val containerFragment: Fragment? get() {
        return rootFragment
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        return binding.loadMore
    }

    override val containerViewId: Int get() {
        return R.id.navHostFragmentViewerProfile
    }

    override val messageSenderView: MessageSenderView? get() {
        return messageSender
    }

    override fun initBinding(inflater: LayoutInflater): FragmentProfileChatBinding {
        return FragmentProfileChatBinding.inflate(inflater)
    }

    override fun setupUserDetail(contact: Contact) {
        binding.rvChat.scrollToBottom()
    }

    override fun adaptMessageViewing(messages: List<ChatMessage>): List<ChatMessage> {
        if (messages.isEmpty()) {
            addAboutMe()
        }
        // Example: 55 messages give subList(15, 55), the last 40.
        return if (messages.size > viewMessageCount) {
            messages.subList(messages.size - viewMessageCount, messages.size)
        } else messages
    }

    override val chatCompanion: ChatCompanion? get() {
        // No current profile means no companion.
        val companion = currentProfile ?: return null

        return ChatCompanion()
            .apply {

                profileId = companion.id
                name = companion.firstName
                // Prefers the first photo whose type matches the PROFILE type, then any first
                // photo, else null.
                picture = companion.profilePhotos
                    ?.firstOrNull { it.photoType == ProfilePhoto.PhotoType.PROFILE.type }?.thumb
                    ?: companion.profilePhotos?.firstOrNull()?.thumb
            }
    }

    override fun onMessagesLoaded() {
        // The 50 ms delay lets the scroll run after work already queued on the main thread, such
        // as laying out the new items.
        handler.postDelayed({
            binding.rvChat.scrollToBottom()
        }, 50)
    }

    private fun addAboutMe() {
        addMessage(ChatMessage().apply {
            this.data = currentProfile?.aboutMe ?: getString(R.string.no_information)
            this.isBlur = false
            // Attributed to the companion's profile id so it shows as sent by the viewed profile.
            this.fromId = chatCompanion?.profileId
        })
    }
}
