/*
 * Koin definition function that builds an ApiErrorDialogProvider from the Android context
 * registered with Koin. Resolution parameters are ignored, and the Android context must be set
 * when Koin starts.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorDialogProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiErrorDialogProviderDefinition : Function2<Scope, ParametersHolder, ApiErrorDialogProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiErrorDialogProvider {
        return ApiErrorDialogProvider(
            context = p1.androidContext()
        )
    }

}
