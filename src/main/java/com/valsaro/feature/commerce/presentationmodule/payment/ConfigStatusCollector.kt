/*
 * Collects SDK config statuses into shared state: a ready status writes its config through
 * writePaymentSdkConfig, a failure runs onFailed, and loading does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.runtime.MutableState
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigStatusCollector(
    private val onFailed: () -> Unit,
    private val configState: MutableState<PaymentCaptureConfig?>,
) : FlowCollector<PaymentSdkConfigStatus> {
    override suspend fun emit(value: PaymentSdkConfigStatus) {
        when (value) {
            is PaymentSdkConfigStatus.Ready -> configState.writePaymentSdkConfig(value.config)
            PaymentSdkConfigStatus.Failed -> onFailed()
            // Loading leaves the state untouched, so the last written config stays in place.
            PaymentSdkConfigStatus.Loading -> Unit
        }
    }
}
