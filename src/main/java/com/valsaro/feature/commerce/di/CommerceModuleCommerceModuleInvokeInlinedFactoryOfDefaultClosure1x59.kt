/*
 * Builds a CartAnalyticsParamsUseCase from the core analytics params, CommerceAnalytics and the
 * common analytics params, each resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x59 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // Here CommerceAnalytics is the second argument rather than the third as in the
        // protection-plan analytics factories, so copying their argument order would not match
        // this constructor.
        return CartAnalyticsParamsUseCase(
            scope.get<AnalyticsCoreParamsUseCase>(),
            scope.get<com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics>(),
            scope.get<AnalyticsCommonParamsUseCase>(),
        )
    }
}
