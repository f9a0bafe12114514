/*
 * Gson-mapped payment dialog whose raw type string is resolved to a PaymentDialogType on each
 * call.
 */
package com.ralrinor.model.purchase

import com.google.gson.annotations.SerializedName

class PaymentDialog (
        @SerializedName("type")
        private var rawType : String? = null,
        @SerializedName("header")
        var header : String? = null,
        @SerializedName("body")
        var body : String? = null
) {

    fun getType() = PaymentDialogType.getTypeByValue(rawType)

    /**
     * A missing or unknown type gives null, which is not NONE, so only NONE returns false.
     */
    fun isNeedPayForRead() : Boolean = getType() != PaymentDialogType.NONE
}
