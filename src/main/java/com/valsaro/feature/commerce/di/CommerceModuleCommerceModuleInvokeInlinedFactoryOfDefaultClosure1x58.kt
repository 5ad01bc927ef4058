/*
 * Creates an AddProtectionPlanAnalyticsUseCase, feeding it the core and common analytics params
 * use cases plus CommerceAnalytics, all resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanAnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x58 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // Because the types come from the scope, a missing registration for any of the three
        // throws when the use case is created, not at compile time.
        return AddProtectionPlanAnalyticsUseCase(
            scope.get<AnalyticsCoreParamsUseCase>(),
            scope.get<AnalyticsCommonParamsUseCase>(),
            scope.get<com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics>(),
        )
    }
}
