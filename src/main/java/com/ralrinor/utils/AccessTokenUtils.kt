/*
 * Reads user claims from a JWT access token without checking its signature. Both public readers go
 * through the same payload decoder, then pick one claim as a string.
 */
package com.ralrinor.utils

import android.util.Base64
import com.google.gson.JsonElement
import com.google.gson.JsonParser

object AccessTokenUtils {
    private const val jsIdField = "uid"
    private const val jsPhoneField = "sub"

    fun getDecodeUserId(accessToken: String): Long? {
        val decodeDataJson = getJsonElement(accessToken)
        val decodeUserId = decodeDataJson.asJsonObject.get(jsIdField).asString
        // The claim is parsed as a number, so a token with uid "42" yields 42L; an empty claim
        // yields null.
        return if (decodeUserId.isNotEmpty()) decodeUserId.toLong() else null
    }

    fun getDecodeUserPhoneNumber(accessToken: String): String? {
        val decodeDataJson = getJsonElement(accessToken)
        val decodeUserPhoneNumber = decodeDataJson.asJsonObject.get(jsPhoneField).asString
        // The sub claim is returned as it stands, and an empty claim turns into null.
        return if (decodeUserPhoneNumber.isNotEmpty()) decodeUserPhoneNumber else null
    }

    // Decodes the payload, i.e. the second dot-separated part of the token
    private fun getJsonElement(accessToken: String): JsonElement {
        val splitAccessToken = accessToken.split(".")

        // Decodes with the URL-safe alphabet of JWTs and the platform charset.
        val jData = String(Base64.decode(splitAccessToken[1], Base64.URL_SAFE))
        val parser = JsonParser()
        return parser.parse(jData)
    }
}
