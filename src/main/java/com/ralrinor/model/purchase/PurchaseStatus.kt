/*
 * Purchase outcomes; getStatusByValue does an exact, case-sensitive match and returns null
 * otherwise.
 */
package com.ralrinor.model.purchase

enum class PurchaseStatus(val status: String){
    APPROVED("APPROVED"),
    CANCELED("CANCELED"),
    PENDING("PENDING"),
    FAKE("FAKE"),
    ERROR("ERROR");

    companion object {

        fun getStatusByValue(value: String?) = values().find { it.status == value }

    }

}
