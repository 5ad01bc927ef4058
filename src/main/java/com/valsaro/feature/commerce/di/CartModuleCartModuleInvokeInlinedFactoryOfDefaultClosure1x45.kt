/*
 * Builds a PlaceOrderAnalyticsParamsUseCase from core params, common params and CommerceAnalytics
 * resolved through the Koin scope, returning a new instance typed as Any on each invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.PlaceOrderAnalyticsParamsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x45 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Lookups run in source order, and a missing definition throws before the remaining ones
        // are resolved.
        val analyticsCoreParamsUseCase = scope.get<AnalyticsCoreParamsUseCase>()

        val analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>()

        val commerceAnalytics = scope.get<CommerceAnalytics>()

        // Argument order matches the agreement factory, with CommerceAnalytics last. That differs
        // from the order-confirmation factory, so check the constructor before reordering.
        return PlaceOrderAnalyticsParamsUseCase(analyticsCoreParamsUseCase, analyticsCommonParamsUseCase, commerceAnalytics)
    }
}
