/*
 * Lambda that returns the current config status, read from the held Compose state through
 * readConfigStatus on every call.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.runtime.State

internal class PaymentSdkViewPaymentSDKViewClosure2x1x1(
    private val configStatus: State<PaymentSdkConfigStatus>,
) : () -> PaymentSdkConfigStatus {
    override fun invoke(): PaymentSdkConfigStatus {
        return configStatus.readConfigStatus()
    }
}
