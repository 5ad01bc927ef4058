/*
 * Records the time and amount of the last successful payment in the payments preferences file;
 * each new store overwrites both values.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class PaymentsPreferences : BaseSharedPreferences(), PreferenceKey.Payments {
    override val fileName = PreferenceFileName.PAYMENT

    fun storeSuccessfulPaymentData(transactionTime: Long, transactionAmount: Float) {
        putLong(LAST_SUCCESSFUL_TRANSACTION_TIME, transactionTime)
        putFloat(LAST_SUCCESSFUL_TRANSACTION_AMOUNT, transactionAmount)
    }

    fun getLastSuccessfulTransactionTime(): Long = getLong(LAST_SUCCESSFUL_TRANSACTION_TIME)

    fun getLastSuccessfulTransactionAmount(): Float? =
        getFloat(LAST_SUCCESSFUL_TRANSACTION_AMOUNT).let {
            // A value of -1 is treated as no stored amount and returned as null instead.
            if (it == -1f) null
            else it
        }

    private companion object {
        const val LAST_SUCCESSFUL_TRANSACTION_TIME = "last_successful_payment_time"
        const val LAST_SUCCESSFUL_TRANSACTION_AMOUNT = "last_successful_payment_amount"
    }
}
