/*
 * Builds PlpAnalyticsEventsUseCase by resolving the core-parameters and common-parameters use
 * cases plus CommerceAnalytics from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.PlpAnalyticsEventsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no fields, so one instance can be invoked repeatedly and with any scope.
 */
class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x20 : Function2<Scope, ParametersHolder, PlpAnalyticsEventsUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlpAnalyticsEventsUseCase {
        val analyticsCoreParamsUseCase = scope.get<AnalyticsCoreParamsUseCase>()
        val analytics = scope.get<CommerceAnalytics>()
        val analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>()
        // A missing definition among the three aborts construction with a Koin exception at its
        // get call, before this constructor runs.
        return PlpAnalyticsEventsUseCase(analyticsCoreParamsUseCase, analytics, analyticsCommonParamsUseCase)
    }
}
