/*
 * Koin factory that returns a new GuestPayAnalytics built with its no-argument constructor; it
 * uses neither the scope nor the parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x53 : (Scope, ParametersHolder) -> GuestPayAnalytics
{
    override fun invoke(scope: Scope, params: ParametersHolder): GuestPayAnalytics
    {
        return GuestPayAnalytics()
    }
}
