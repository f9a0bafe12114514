/*
 * Builds login event parameters from the profile's gender key, id and age.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys
import com.ralrinor.model.Profile

class LoginEvent(private val profile: Profile) : BaseAnalyticEvent(AnalyticEvents.LOGIN_EVENT) {

    override val param: Bundle?
        get() {
            val bundle = Bundle()

            bundle.putString(AnalyticKeys.GENDER.key, profile.genderKey)
            // A missing id or age is sent as -1, while genderKey is written as it is.
            bundle.putLong(AnalyticKeys.USER_ID.key, profile.id ?: -1)
            bundle.putInt(AnalyticKeys.AGE.key, profile.age ?: -1)

            return bundle
        }
}
