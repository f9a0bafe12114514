/*
 * Wraps one optional device token string under Gson's deviceToken key.
 */
package com.ralrinor.model

import com.google.gson.annotations.SerializedName

class FCMToken(
    @SerializedName("deviceToken")
    val deviceToken: String? = null
)
