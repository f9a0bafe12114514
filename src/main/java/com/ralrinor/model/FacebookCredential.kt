/*
 * Pairs a Facebook id and token, both non-null, under Gson field names.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

class FacebookCredential(
    @SerializedName("facebookID")
    var facebookID: String,
    @SerializedName("facebookToken")
    var facebookToken: String
)
