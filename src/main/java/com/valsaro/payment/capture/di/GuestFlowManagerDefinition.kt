/*
 * Koin definition that builds a GuestFlowManager from the payment info form, the config and the
 * payment helper resolved from the scope.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.guestpay.GuestFlowManager
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.utils.PaymentHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GuestFlowManagerDefinition : Function2<Scope, ParametersHolder, GuestFlowManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GuestFlowManager {
        // The arguments are positional, so their order must match the GuestFlowManager
        // constructor: form, then config, then helper.
        return GuestFlowManager(
            p1.get<PaymentInfoForm>(),
            p1.get<PaymentCaptureConfig>(),
            p1.get<PaymentHelper>()
        )
    }

}
