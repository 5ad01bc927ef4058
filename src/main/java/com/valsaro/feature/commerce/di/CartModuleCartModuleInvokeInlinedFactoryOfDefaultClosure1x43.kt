/*
 * Builds an OrderConfirmationAnalyticsParamsUseCase from three analytics dependencies resolved
 * through the Koin scope, and returns a new instance as Any on each invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.OrderConfirmationAnalyticsParamsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x43 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolution happens in source order, and any missing definition throws before the later
        // lookups run.
        val analyticsCoreParamsUseCase = scope.get<AnalyticsCoreParamsUseCase>()

        val commerceAnalytics = scope.get<CommerceAnalytics>()

        val analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>()

        // CommerceAnalytics goes second here, whereas the agreement and place-order factories pass
        // it third. Arguments are positional, so keep this order matched to this constructor.
        return OrderConfirmationAnalyticsParamsUseCase(analyticsCoreParamsUseCase, commerceAnalytics, analyticsCommonParamsUseCase)
    }
}
