/*
 * Reports that a blocked chat was shown, together with its thread id and companion id.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys

class ShowedBlockedChatEvent(private val companionId: Long?, private val threadId: Long?) :
    BaseAnalyticEvent(AnalyticEvents.SHOWED_BLOCKED_CHAT) {

    override val param: Bundle?
        get() {
            val bundle = Bundle()

            // This always returns a bundle: either id is sent as -1 when null, unlike events that
            // drop all parameters for missing input.
            bundle.putLong(AnalyticKeys.THREAD_ID.key, threadId ?: -1)
            bundle.putLong(AnalyticKeys.CHAT_COMPANION_ID.key, companionId ?: -1)

            return bundle
        }
}
