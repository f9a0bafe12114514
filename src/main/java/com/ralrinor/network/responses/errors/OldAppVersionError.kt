/*
 * Models the outdated-app error body as a BaseError with an update link, parsed from JSON through
 * one shared Gson instance.
 */
package com.ralrinor.network.responses.errors

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class OldAppVersionError : BaseError() {

    @SerializedName("_updateURL")
    var updateURL: String? = null

    companion object {
        private val gson = Gson()

        /**
         * Returns null instead of throwing when Gson cannot map the element.
         */
        fun createFromJson(jsonElement: JsonElement): OldAppVersionError? {
            try {
                return gson.fromJson(jsonElement, OldAppVersionError::class.java)
            } catch (e: Exception) {
                // ignored
            }

            return null
        }
    }
}
