/*
 * Request body carrying a legacy token, serialized by Gson as legacyToken.
 */
package com.ralrinor.network.requests

import com.google.gson.annotations.SerializedName

class LegacyLoginRequest(

    @SerializedName("legacyToken")
    var legacyToken: String? = null

)
