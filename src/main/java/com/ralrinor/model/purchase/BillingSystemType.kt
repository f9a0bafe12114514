/*
 * Billing system names; GOOGLE_PLAY, the only entry, is PurchaseTransactionResult's default.
 */
package com.ralrinor.model.purchase

enum class BillingSystemType(val billingSystemName: String) {
    GOOGLE_PLAY("GOOGLE_PLAY")
}
