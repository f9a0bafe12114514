package com.ralrinor.network

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every server response: the payload sits under the "data" key.
 */
class Data<T>(
    @SerializedName("data")
    val data: T?
)
