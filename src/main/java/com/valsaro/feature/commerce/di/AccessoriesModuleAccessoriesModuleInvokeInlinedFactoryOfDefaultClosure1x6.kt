/*
 * Builds AccessoriesAnalyticsEventManager from the core and common analytics-parameter use cases
 * and a CommerceAnalytics instance, all resolved by type from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.AccessoriesAnalyticsEventManager
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x6 :
    Function2<Scope, ParametersHolder, AccessoriesAnalyticsEventManager> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): AccessoriesAnalyticsEventManager {
        // Lookups run in this order, and a missing definition makes Koin throw before
        // construction, so a partly wired manager is never returned.
        val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase = _this.get(null, null)
        val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase = _this.get(null, null)
        val analytics: CommerceAnalytics = _this.get(null, null)
        // Arguments are passed by position: core params, then common params, then analytics.
        return AccessoriesAnalyticsEventManager(analyticsCoreParamsUseCase, analyticsCommonParamsUseCase, analytics)
    }
}
