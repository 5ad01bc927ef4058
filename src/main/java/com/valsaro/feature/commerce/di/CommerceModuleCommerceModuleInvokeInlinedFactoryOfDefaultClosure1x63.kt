/*
 * Assembles a TradeInAnalyticsParamsUseCase from three shared analytics types plus a
 * PDPAnalyticsParamsUseCase, all resolved from the Koin scope. Resolving the PDP use case also
 * resolves whatever it depends on, so one call can trigger a chain of lookups.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x63 : Function2<Scope, ParametersHolder, TradeInAnalyticsParamsUseCase> {
    /**
     * Unlike the add-address and store factories, CommerceAnalytics comes second here. The order
     * has to match this constructor's positional parameters. Kotlin evaluates the gets left to
     * right, so a missing definition fails at the first one it reaches.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): TradeInAnalyticsParamsUseCase = TradeInAnalyticsParamsUseCase(
        factory.get<AnalyticsCoreParamsUseCase>(),
        factory.get<CommerceAnalytics>(),
        factory.get<AnalyticsCommonParamsUseCase>(),
        factory.get<PDPAnalyticsParamsUseCase>(),
    )
}
