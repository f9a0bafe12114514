/*
 * Request body naming a target profile, serialized by Gson as targetProfileId.
 */
package com.ralrinor.network.requests

import com.google.gson.annotations.SerializedName

class ProfileId(

    @SerializedName("targetProfileId")
    var targetProfileId: Long

)
