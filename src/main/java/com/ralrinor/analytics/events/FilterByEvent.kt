/*
 * Turns a 360 users filter into event parameters; a null filter sends the event with no
 * parameters.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys
import com.ralrinor.model.Users360Filter

class FilterByEvent(private val filterBy: Users360Filter?) : BaseAnalyticEvent(AnalyticEvents.FILTER_BY_EVENT) {

    override val param: Bundle?
        get() {
            if (filterBy == null) return null

            val bundle = Bundle()

            // Genders and religions are sent as their toString text, so each arrives as one string
            // rather than separate values.
            bundle.putString(AnalyticKeys.GENDER.key, filterBy.genders.toString())
            // Missing ages and radius become -1, so -1 means unset; for example, a filter with no
            // maxAge logs max_age = -1.
            bundle.putInt(AnalyticKeys.MAX_AGE.key, filterBy.maxAge ?: -1)
            bundle.putInt(AnalyticKeys.MIN_AGE.key, filterBy.minAge ?: -1)
            bundle.putString(AnalyticKeys.RELIGION.key, filterBy.religions.toString())
            bundle.putInt(AnalyticKeys.RADIUS.key, filterBy.radius ?: -1)

            return bundle
        }
}
