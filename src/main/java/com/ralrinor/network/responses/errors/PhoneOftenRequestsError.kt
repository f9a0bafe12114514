/*
 * Error body holding how many seconds remain until another attempt, read from nextInSec.
 */
package com.ralrinor.network.responses.errors

import com.google.gson.annotations.SerializedName

class PhoneOftenRequestsError : BaseError() {

    /**
     * Seconds to next attempt
     */
    @SerializedName("nextInSec")
    var nextInSec: Long? = null
}
