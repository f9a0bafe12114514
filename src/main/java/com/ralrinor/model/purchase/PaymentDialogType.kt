/*
 * Payment dialog kinds; getTypeByValue matches a raw string exactly and returns null for null or
 * unmatched input.
 */
package com.ralrinor.model.purchase

enum class PaymentDialogType(val type: String) {
    NONE("NONE"),
    SUBSCRIPTION_REQUIRED("SUBSCRIPTION_REQUIRED"),
    TOKENS_SPEND_CONFIRMATION("TOKENS_SPEND_CONFIRMATION");

    companion object{

        fun getTypeByValue(dialogType: String?) = values().find { it.type == dialogType }

    }

}
