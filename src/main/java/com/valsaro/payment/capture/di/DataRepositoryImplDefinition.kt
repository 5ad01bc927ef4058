/*
 * Koin definition that builds the DataRepositoryImpl from the payment capture config, API service
 * and API helper resolved from the same scope.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.data.DataRepositoryImpl
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.network.paymentcapture.PaymentCaptureApiService
import com.valsaro.payment.capture.network.paymentcapture.utils.ApiHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataRepositoryImplDefinition : Function2<Scope, ParametersHolder, DataRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DataRepositoryImpl {
        // Each argument is looked up by type, so the scope must hold a binding for all three.
        return DataRepositoryImpl(
            config = p1.get<PaymentCaptureConfig>(),
            apiService = p1.get<PaymentCaptureApiService>(),
            apiHelper = p1.get<ApiHelper>()
        )
    }

}
