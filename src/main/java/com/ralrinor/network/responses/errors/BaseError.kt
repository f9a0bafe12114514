package com.ralrinor.network.responses.errors

import com.google.gson.annotations.SerializedName

/**
 * The "error" object of a failed response. Subclasses add the fields of particular errors.
 */
open class BaseError {

    @SerializedName("message")
    var message: String? = null
}
