/*
 * Builds a LandingAnalyticsEventsUseCase for Koin from three analytics collaborators resolved in
 * the scope handed to invoke.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.landing.usecase.LandingAnalyticsEventsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x30 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Core params, CommerceAnalytics and common params are resolved left to right in that
        // order, matching the constructor's positional parameters; each has its own type, so a
        // swapped argument would not compile.
        return LandingAnalyticsEventsUseCase(scope.get<AnalyticsCoreParamsUseCase>(), scope.get<CommerceAnalytics>(), scope.get<AnalyticsCommonParamsUseCase>())
    }
}
