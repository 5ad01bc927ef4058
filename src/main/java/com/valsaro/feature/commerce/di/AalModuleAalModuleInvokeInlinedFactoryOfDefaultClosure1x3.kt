/*
 * Creates the IMEIAnalyticsEventsManager from three scope lookups: the core and common analytics
 * parameter use cases and CommerceAnalytics.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.aal.IMEIAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AalModuleAalModuleInvokeInlinedFactoryOfDefaultClosure1x3 : (Scope, ParametersHolder) -> Any {
    /**
     * The three dependencies are resolved in the order written. Any failed lookup throws before
     * construction, and the manager comes back typed only as Any, so callers must know its
     * concrete type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        IMEIAnalyticsEventsManager(
            coreParamsUseCase = scope.get<AnalyticsCoreParamsUseCase>(),
            commonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            commerceAnalytics = scope.get<CommerceAnalytics>(),
        )
}
