/*
 * Base class for screens that show overlays for incoming chat messages and profile views delivered
 * through MessagesEventBroadcast. onCreate sets the callbacks. onResume refreshes the notification
 * flag, connects the jabber client and registers the receiver, and onPause unregisters it, so
 * overlays appear only while the screen is in the foreground.
 */
package com.ralrinor.ui.activity

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import com.ralrinor.core.AppLogger
import com.ralrinor.core.ui.BaseActivity
import com.ralrinor.notification.MessagesEventBroadcast
import com.ralrinor.notification.jabber.JabberClientV2
import com.ralrinor.ui.customview.overlay.OverlayNotificationView
import com.ralrinor.ui.customview.overlay.OverlayViewerView

abstract class XMPPActivity<BINDING : ViewBinding> : BaseActivity<BINDING>() {

    private val jabberBroadcast = MessagesEventBroadcast()

    /**
     * Subclasses set these before super.onCreate to suppress one kind of overlay.
     */
    protected var isShowMessages = true
    protected var isShowVisitors = true

    private var isNotificationEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        jabberBroadcast.onReceiveChatMessage = {
            if (isShowMessages && isNotificationEnabled) OverlayNotificationView.show(
                this@XMPPActivity,
                it
            )
        }
        jabberBroadcast.onProfileView = {
            if (isShowVisitors) {
                OverlayViewerView.show(this@XMPPActivity, it)
                AppLogger.d("viewProfileEvent", "onReceive")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked again on every resume, so a settings change made while away takes effect, and
        // chat overlays stay hidden while app notifications are disabled.
        isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        AppLogger.d("isIsNotificationEnabled", "isIsNotificationEnabled :$isNotificationEnabled")

        JabberClientV2.connectWithReconnect()
        jabberBroadcast.registerReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, which registers again each time the screen
        // comes back.
        jabberBroadcast.unregisterReceiver(this)
    }
}
