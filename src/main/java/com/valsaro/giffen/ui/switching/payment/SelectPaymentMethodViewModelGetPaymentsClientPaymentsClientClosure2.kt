/*
 * Supplies a Google Pay PaymentsClient bound to the given activity and built with the view model's
 * walletOptions, creating one each time it is invoked.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet

internal class SelectPaymentMethodViewModelGetPaymentsClientPaymentsClientClosure2(
    private val activity: Activity,
    private val viewModel: SelectPaymentMethodViewModel,
) : () -> PaymentsClient {
    override fun invoke(): PaymentsClient =
        Wallet.getPaymentsClient(
            /* context = */ activity,
            /* walletOptions = */ viewModel.walletOptions
        )
}
