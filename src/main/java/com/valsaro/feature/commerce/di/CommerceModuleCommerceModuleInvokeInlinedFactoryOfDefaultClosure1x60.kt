/*
 * Builds an AddAddressAnalyticsUseCase from three analytics collaborators resolved out of the Koin
 * scope handed to invoke. Whether the result is reused or rebuilt is decided where this function
 * is registered, not here.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddAddressAnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x60 : Function2<Scope, ParametersHolder, AddAddressAnalyticsUseCase> {
    /**
     * Each get resolves its type when invoke runs and throws if the scope has no matching
     * definition. Arguments are positional, so their order must follow the constructor's parameter
     * order.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): AddAddressAnalyticsUseCase = AddAddressAnalyticsUseCase(
        factory.get<AnalyticsCoreParamsUseCase>(),
        factory.get<AnalyticsCommonParamsUseCase>(),
        factory.get<CommerceAnalytics>(),
    )
}
