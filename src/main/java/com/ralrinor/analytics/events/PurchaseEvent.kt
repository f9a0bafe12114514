/*
 * Logs where a purchase was started; with no place, the event is sent without parameters.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys

class PurchaseEvent(val place: String?) : BaseAnalyticEvent(AnalyticEvents.PURCHASE_EVENT) {

    override val param: Bundle?
        get() {
            if (place == null) return null

            val bundle = Bundle()

            bundle.putString(AnalyticKeys.INITIATED_PURCHASE_PLACE.key, place)

            return bundle
        }
}
