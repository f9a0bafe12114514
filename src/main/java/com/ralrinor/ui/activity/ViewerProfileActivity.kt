/*
 * Shows another user's profile as a User360 passed in the launch Intent. Several open overloads
 * turn visitor, like, liker and chat companion models into a reduced User360 and hand it to the
 * User360 overload. The IS_CHAT flag picks both the entry and exit animations: bottom-top when
 * true, right-left when false. The screen inherits the XMPP overlays, with chat message overlays
 * switched off.
 */
package com.ralrinor.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralrinor.R
import com.ralrinor.databinding.ActivityProfileViewerBinding
import com.ralrinor.model.LikerUser
import com.ralrinor.model.User360
import com.ralrinor.model.Visitor
import com.ralrinor.model.chats.ChatCompanion
import com.ralrinor.model.like.LikeUser

class ViewerProfileActivity : XMPPActivity<ActivityProfileViewerBinding>() {

    var current360User: User360? = null
    var isShowChat = true


    override fun initBinding(): ActivityProfileViewerBinding =
        ActivityProfileViewerBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that chat message overlays from XMPPActivity stay hidden on
        // this screen, while visitor overlays keep their default.
        isShowMessages = false
        current360User = intent.getParcelableExtra(VIEWER_PROFILE_KEY)
        // A missing extra defaults to true, which selects the bottom-top animation.
        isShowChat = intent.getBooleanExtra(IS_CHAT_KEY, true)
        super.onCreate(savedInstanceState)
        // Runs right after the activity starts, so the chosen pair replaces the default entry
        // transition.
        animation(true)

    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit pair applies to this closing transition.
        animation(false)
    }

    // Transition animation for ViewerProfileActivity, chosen by how the profile was opened
    private fun animation(isShow: Boolean) = if (isShowChat) animationBottomTop(isShow) else animationRightLeft(isShow)

    private fun animationBottomTop(isShow: Boolean) {
        if (isShow)
            overridePendingTransition(R.anim.enter_slide_top, R.anim.exit_alpha)
        else
            overridePendingTransition(R.anim.enter_alpha, R.anim.pop_exit_slide_bottom)
    }

    private fun animationRightLeft(isShow: Boolean) {
        if (isShow)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        else
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }


    companion object {
        private const val VIEWER_PROFILE_KEY = "VIEWER_PROFILE_KEY"
        private const val IS_CHAT_KEY = "IS_CHAT_KEY"

        fun open(context: Context?, visitor: Visitor, isShowChat: Boolean = true) {
            // A missing picture becomes a single empty string, so photos always holds exactly one
            // entry; only id, name and photo are filled.
            val userProfile = User360(
                profileId = visitor.profileId,
                firstName = visitor.name,
                photos = listOf(visitor.picture ?: "")
            )
            open(context, userProfile, isShowChat)
        }

        fun open(context: Context?, likeUser: LikeUser, isShowChat: Boolean = true) {
            val userProfile = User360(
                profileId = likeUser.profileId,
                firstName = likeUser.name,
                photos = listOf(likeUser.picture ?: "")
            )
            open(context, userProfile, isShowChat)
        }

        fun open(context: Context?, likeUser: LikerUser, isShowChat: Boolean = true) {
            // A null userId gives a null profileId.
            val userProfile = User360(
                profileId = likeUser.userId?.toLong(),
                firstName = likeUser.name,
                photos = listOf(likeUser.picture ?: "")
            )
            open(context, userProfile, isShowChat)
        }

        /**
         * A null companion still opens the screen, with a User360 whose id and name are null.
         */
        fun open(context: Context?, companion: ChatCompanion?, isShowChat: Boolean = true) {
            open(context,
                User360(companion?.profileId,
                    firstName = companion?.name,
                    photos = listOf(companion?.picture ?: "")
                ), isShowChat
            )
        }

        /**
         * user360 may be null, and then current360User is read back as null in onCreate.
         */
        fun open(context: Context?, user360: User360?, isShowChat: Boolean = true) {
            context?.startActivity(
                Intent(context, ViewerProfileActivity::class.java).apply {
                    putExtra(VIEWER_PROFILE_KEY, user360)
                    putExtra(IS_CHAT_KEY, isShowChat)
                }
            )
        }
    }
}
