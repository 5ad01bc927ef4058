/*
 * Builds a StoreAnalyticsEventsManager from the core-params use case, the common-params use case
 * and CommerceAnalytics, each resolved from the Koin scope given to invoke.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.aal.StoreAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x64 : Function2<Scope, ParametersHolder, StoreAnalyticsEventsManager> {
    /**
     * These are the same three types, in the same order, as in the add-address analytics factory.
     * A change to one constructor's parameter order does not carry over to the other call.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): StoreAnalyticsEventsManager = StoreAnalyticsEventsManager(
        factory.get<AnalyticsCoreParamsUseCase>(),
        factory.get<AnalyticsCommonParamsUseCase>(),
        factory.get<CommerceAnalytics>(),
    )
}
