package com.ralrinor.payment.billing2

/**
 * Log tag visible only within this file.
 */
private const val TAG = "FiixBillingClient"
