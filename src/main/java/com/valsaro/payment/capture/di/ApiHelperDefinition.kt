/*
 * Koin definition that assembles an ApiHelper from the error handler and the connectivity helper
 * found in the resolving scope.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorHandler
import com.valsaro.payment.capture.network.paymentcapture.utils.ApiHelper
import com.valsaro.payment.capture.network.paymentcapture.utils.ConnectivityHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiHelperDefinition : Function2<Scope, ParametersHolder, ApiHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiHelper {
        // Both arguments are looked up by type, so ApiErrorHandler and ConnectivityHelper must
        // each have a binding in the scope.
        return ApiHelper(
            apiErrorHandler = p1.get<ApiErrorHandler>(),
            connectivityHelper = p1.get<ConnectivityHelper>()
        )
    }

}
