/*
 * Stores the time and amount of the last successful payment in "payments_shared_preferences"; both
 * values are written together.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

class PaymentsPreferences : BaseSharedPreferences(), PreferenceKey.Payments {
    override val fileName: String get() {
        return "payments_shared_preferences"
    }

    fun getLastSuccessfulTransactionTime(): Long {
        return getLong("last_successful_payment_time")
    }

    /**
     * A stored amount of -1 is treated as no amount and returned as null.
     */
    fun getLastSuccessfulTransactionAmount(): Float? {
        return getFloat("last_successful_payment_amount").takeIf { it != -1F }
    }

    fun storeSuccessfulPaymentData(
        transactionTime: Long,
        transactionAmount: Float
    ) {
        putLong("last_successful_payment_time", transactionTime)
        putFloat("last_successful_payment_amount", transactionAmount)
    }
}
