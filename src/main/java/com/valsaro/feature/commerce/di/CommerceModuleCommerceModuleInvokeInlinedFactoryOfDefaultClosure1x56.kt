/*
 * Builds a P360ReportAnalyticsParamsUseCase from three scope lookups: the core analytics params,
 * the common analytics params and the CommerceAnalytics instance.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.P360ReportAnalyticsParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x56 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): Any {
        // The order core, common, analytics matches the decline and add protection plan analytics
        // factories but not CartAnalyticsParamsUseCase, which takes CommerceAnalytics second.
        return P360ReportAnalyticsParamsUseCase(
            scope.get<AnalyticsCoreParamsUseCase>(),
            scope.get<AnalyticsCommonParamsUseCase>(),
            scope.get<com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics>(),
        )
    }
}
