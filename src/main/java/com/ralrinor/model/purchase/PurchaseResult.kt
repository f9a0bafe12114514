/*
 * Gson-mapped purchase outcome; status re-parses the raw string on every access and is null when
 * unrecognized.
 */
package com.ralrinor.model.purchase

import com.google.gson.annotations.SerializedName

class PurchaseResult (
        @SerializedName("status")
        private var rawStatus: String? = null
) {
    val status get() = PurchaseStatus.getStatusByValue(rawStatus)
}
