/*
 * Koin definition function that creates an ApiErrorHandlerImpl with no arguments and does not use
 * the scope or any resolution parameters.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiErrorHandlerImplDefinition : Function2<Scope, ParametersHolder, ApiErrorHandlerImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiErrorHandlerImpl {
        return ApiErrorHandlerImpl()
    }

}
