/*
 * Builds an AgreementAnalyticsUseCase from the core params, common params and CommerceAnalytics
 * dependencies resolved through the Koin scope, returning a new instance as Any on every call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AgreementAnalyticsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x44 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each scope.get throws if its type has no reachable definition, which stops construction.
        val analyticsCoreParamsUseCase = scope.get<AnalyticsCoreParamsUseCase>()

        val analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>()

        val commerceAnalytics = scope.get<CommerceAnalytics>()

        // CommerceAnalytics is the third argument here but the second in the order-confirmation
        // factory. The positional order must follow this constructor.
        return AgreementAnalyticsUseCase(analyticsCoreParamsUseCase, analyticsCommonParamsUseCase, commerceAnalytics)
    }
}
