/*
 * Koin definition that produces the PaymentCaptureApiService. It builds a PaymentCaptureNetwork
 * from the config and payment helper, then asks that network for the service.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.network.paymentcapture.PaymentCaptureApiService
import com.valsaro.payment.capture.network.paymentcapture.PaymentCaptureNetwork
import com.valsaro.payment.capture.utils.PaymentHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentCaptureApiServiceDefinition : Function2<Scope, ParametersHolder, PaymentCaptureApiService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentCaptureApiService {
        // The PaymentCaptureNetwork is not kept. Only the service it returns goes back to Koin.
        return PaymentCaptureNetwork(
            config = p1.get<PaymentCaptureConfig>(),
            paymentHelper = p1.get<PaymentHelper>()
        ).getPaymentCaptureApiService()
    }

}
