/*
 * Product categories, each mapping to an identical string, including ALL.
 */
package com.ralrinor.model.purchase

enum class ProductType(val type: String) {

    RENEWAL_SUBSCRIPTION("RENEWAL_SUBSCRIPTION"),
    TOKENS("TOKENS"),
    SUBSCRIPTION("SUBSCRIPTION"),
    OFFER("OFFER"),

    ALL("ALL");

}
