/*
 * Koin definition that builds a PaymentHelper from the Android context and the
 * PaymentCaptureConfig resolved from the scope. Resolution parameters are ignored.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.utils.PaymentHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentHelperDefinition : Function2<Scope, ParametersHolder, PaymentHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentHelper {
        return PaymentHelper(
            context = p1.androidContext(),
            config = p1.get<PaymentCaptureConfig>()
        )
    }

}
