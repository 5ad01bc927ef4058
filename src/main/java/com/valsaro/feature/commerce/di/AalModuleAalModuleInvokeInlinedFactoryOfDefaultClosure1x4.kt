/*
 * Creates the RPCAnalyticsEventsManager. It takes the same core-params, common-params and
 * CommerceAnalytics lookups as the IMEI manager, plus GetCachedCartIdUseCase.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.aal.RPCAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AalModuleAalModuleInvokeInlinedFactoryOfDefaultClosure1x4 : (Scope, ParametersHolder) -> Any {
    /**
     * The four lookups run in the order written, and any failure throws before the manager is
     * built. The cached-cart-id lookup is passed to the parameter named cachedCartIdUseCase. The
     * result is returned typed as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        RPCAnalyticsEventsManager(
            coreParamsUseCase = scope.get<AnalyticsCoreParamsUseCase>(),
            commonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            commerceAnalytics = scope.get<CommerceAnalytics>(),
            cachedCartIdUseCase = scope.get<GetCachedCartIdUseCase>(),
        )
}
