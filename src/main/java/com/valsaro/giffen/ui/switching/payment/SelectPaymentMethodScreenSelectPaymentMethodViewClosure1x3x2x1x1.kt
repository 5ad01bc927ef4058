/*
 * Click action for one payment method item: a Google Pay item starts the supplied launcher, and
 * any other type asks for the payment SDK view to be shown.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

internal class SelectPaymentMethodScreenSelectPaymentMethodViewClosure1x3x2x1x1(
    private val method: EligiblePaymentMethodDisplayItem,
    private val launchGPay: (Activity, String) -> Unit,
    private val context: Context,
    private val showPaymentSDK: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (method.paymentMethodType == EligiblePaymentMethod.GOOGLE_PAY) {
            // Requires the context to be an AppCompatActivity, or the cast throws a
            // ClassCastException.
            launchGPay(context as AppCompatActivity, "0")
        } else {
            showPaymentSDK.invoke(true)
        }
    }
}
