/*
 * Same idea as FilterByEvent but for the screening filter and without radius; a null filter gives
 * no parameters.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys
import com.ralrinor.model.Users360ScreeningFilter

class FilterScreeningEvent(private val screeningFilter: Users360ScreeningFilter?) :
    BaseAnalyticEvent(AnalyticEvents.FILTER_SCREENING) {

    override val param: Bundle?
        get() {
            if (screeningFilter == null) return null

            val bundle = Bundle()

            // Both collections go in as their toString text, one string each.
            bundle.putString(AnalyticKeys.GENDER.key, screeningFilter.genders.toString())
            bundle.putString(AnalyticKeys.RELIGION.key, screeningFilter.religions.toString())
            // A missing age is sent as -1, so -1 in the data means no bound was set.
            bundle.putInt(AnalyticKeys.MAX_AGE.key, screeningFilter.maxAge ?: -1)
            bundle.putInt(AnalyticKeys.MIN_AGE.key, screeningFilter.minAge ?: -1)

            return bundle
        }
}
