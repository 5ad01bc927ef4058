/*
 * Maps each Unit signal from an upstream flow to a nullable PaymentMethodInfo for a downstream
 * collector. The view model's state is read again on every signal, so each emission reflects the
 * state at that moment.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import kotlinx.coroutines.flow.FlowCollector

class MainCtaMapCollector(
    val collector: FlowCollector<PaymentMethodInfo?>,
    private val model: PaymentViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val isMainCtaEnabled = (model.paymentViewState.onDepositDue || model.paymentViewState.autopaySelected)
        if (isMainCtaEnabled) {
            // The main CTA is enabled but no method has been prepared, so this throws APIException
            // instead of emitting.
            val paymentMethodInfo = model.preparePaymentMethodInfo ?: throw APIException()
            if (paymentMethodInfo.paymentMethodType == PaymentMethodType.CARD) {
                // For cards only, the billing address and same-as-PPU flag are written onto the
                // returned object before it is emitted.
                paymentMethodInfo.paymentCardInfo.paymentAddress =
                    model.paymentViewState.onPaymentCardBillingAddress
                paymentMethodInfo.paymentCardInfo.paymentAddressSameAsPPU =
                    model.paymentViewState.onSameBillingPPUAddressChecked
            }
            collector.emit(paymentMethodInfo)
        } else {
            collector.emit(null)
        }
    }
}
