/*
 * Produces a DeclineProtectionPlanAnalyticsUseCase with the same three analytics dependencies, in
 * the same order, as the P360 report and add-protection-plan analytics factories.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.DeclineProtectionPlanAnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x57 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // Each call resolves all three dependencies again, and the argument order core, common,
        // analytics must match the constructor.
        return DeclineProtectionPlanAnalyticsUseCase(
            scope.get<AnalyticsCoreParamsUseCase>(),
            scope.get<AnalyticsCommonParamsUseCase>(),
            scope.get<com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics>(),
        )
    }
}
