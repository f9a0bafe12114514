/*
 * Wraps the client in a new, stateless BillingClientHelper on each access.
 */
package com.ralrinor.payment.billing2

import com.android.billingclient.api.BillingClient

val BillingClient.forFiix get() = BillingClientHelper(this)
