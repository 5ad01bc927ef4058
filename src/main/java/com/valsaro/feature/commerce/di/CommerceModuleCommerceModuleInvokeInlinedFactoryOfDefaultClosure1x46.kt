/*
 * Supplies Koin with a new AnalyticsCommonParamsUseCase built from an AnalyticsCoreParamsUseCase
 * and the CommerceAnalytics instance, both resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x46 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // This needs the AnalyticsCoreParamsUseCase definition to be resolvable from this scope,
        // and its lookup runs before the CommerceAnalytics one.
        val coreParamsUseCase = factory.get<AnalyticsCoreParamsUseCase>(AnalyticsCoreParamsUseCase::class, null, null)
        val analytics = factory.get<CommerceAnalytics>(CommerceAnalytics::class, null, null)
        return AnalyticsCommonParamsUseCase(coreParamsUseCase, analytics)
    }
}
