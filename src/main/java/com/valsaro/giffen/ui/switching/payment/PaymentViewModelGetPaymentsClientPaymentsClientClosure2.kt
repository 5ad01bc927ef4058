/*
 * Each call gets a PaymentsClient from Wallet.getPaymentsClient for the given activity. It reads
 * the view model's walletOptions at call time, not at construction.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet

internal class PaymentViewModelGetPaymentsClientPaymentsClientClosure2(private val activity: Activity, private val model: PaymentViewModel) : () -> PaymentsClient {
    override fun invoke(): PaymentsClient {
        return Wallet.getPaymentsClient(activity, model.walletOptions)
    }
}
