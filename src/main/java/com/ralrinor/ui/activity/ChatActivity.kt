/*
 * Chat screen that hosts a navigation graph and gets the conversation partner from the Intent.
 * Each launcher puts a ChatCompanion under COMPANION_ARGS. onCreate passes the intent's extras to
 * the graph as start arguments, so the start destination reads them from there. The support-chat
 * launcher builds a fixed companion and also sets IS_SUPPORT_CHAT.
 */
package com.ralrinor.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.ralrinor.FiixApplication
import com.ralrinor.R
import com.ralrinor.databinding.ActivityChatBinding
import com.ralrinor.extension.startActivityForResultSingle
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.ui.fragment.connections.page.chats.conversation.BaseConversationFragment

class ChatActivity : XMPPActivity<ActivityChatBinding>() {

    override fun initBinding(): ActivityChatBinding {
        return ActivityChatBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isShowMessages = false
        // The extras become the start destination's arguments; when there are no extras, it gets
        // no arguments.
        findNavController(R.id.navHostFragmentChat).setGraph(R.navigation.chat_nav_graph, intent?.extras)
    }

    companion object {
        fun show(fragment: Fragment, companion: ChatCompanion?) {
            val intent = Intent(fragment.context, ChatActivity::class.java)
            intent.putExtra(BaseConversationFragment.COMPANION_ARGS, companion)
            // The screen is started for a result with request code 120, and the calling fragment
            // must match that code when it handles the result.
            fragment.startActivityForResultSingle(intent, 120)
        }

        /**
         * Does nothing when context is null, and unlike the fragment overload it asks for no
         * result.
         */
        fun show(context: Context?, companion: ChatCompanion?) {
            context?.let {
                val intent = Intent(it, ChatActivity::class.java)
                intent.putExtra(BaseConversationFragment.COMPANION_ARGS, companion)
                it.startActivity(intent)
            }
        }

        /**
         * Does nothing when context is null.
         */
        fun showSupportChat(context: Context?) {
            context?.let {
                val app = FiixApplication.application
                // If FiixApplication.application is null, the companion's name argument is null as
                // well.
                val companion = ChatCompanion(
                    FiixApplication.ADMIN_PROFILE_ID,
                    app?.getString(R.string.app_name),
                    "http://images.chat-service.example/t4831425479338692.jpg"
                )
                val intent = Intent(it, ChatActivity::class.java)
                intent.putExtra(BaseConversationFragment.COMPANION_ARGS, companion)
                intent.putExtra(BaseConversationFragment.IS_SUPPORT_CHAT, true)
                it.startActivity(intent)
            }
        }
    }
}
