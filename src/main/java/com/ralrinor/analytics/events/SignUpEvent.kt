/*
 * Copies the profile-creation request's gender, relationship, religion, education and looking-for
 * keys, plus a country code, into sign-up event parameters.
 */
package com.ralrinor.analytics.events

import android.os.Bundle
import com.ralrinor.analytics.AnalyticEvents
import com.ralrinor.analytics.AnalyticKeys
import com.ralrinor.network.requests.CreateProfileRequest

class SignUpEvent(private val signUpRequest: CreateProfileRequest) :
    BaseAnalyticEvent(AnalyticEvents.SIGN_UP_EVENT) {

    override val param: Bundle?
        get() {
            val bundle = Bundle()

            // These five keys are written exactly as the request holds them, with no default
            // substituted.
            bundle.putString(AnalyticKeys.GENDER.key, signUpRequest.genderKey)
            bundle.putString(AnalyticKeys.RELATIONSHIP.key, signUpRequest.relationshipKey)
            bundle.putString(AnalyticKeys.RELIGION.key, signUpRequest.religionKey)
            bundle.putString(AnalyticKeys.EDUCATION.key, signUpRequest.educationKey)
            bundle.putString(AnalyticKeys.LOOKING_FOR.key, signUpRequest.lookingForKey)
            // The country code is the only value here with a text default: a missing address or
            // missing code is sent as the string undefined, rather than being left out.
            bundle.putString(
                AnalyticKeys.COUNTRY_CODE.key,
                signUpRequest.userAddress?.countryCode ?: "undefined"
            )

            return bundle
        }
}
