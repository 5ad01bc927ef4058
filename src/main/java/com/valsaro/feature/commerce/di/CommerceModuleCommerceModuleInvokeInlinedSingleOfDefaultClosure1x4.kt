/*
 * Creates a GetTradeInDeviceBrandsUseCase by resolving a TradeInDevicesRepository from the Koin
 * scope; the ParametersHolder is unused.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceBrandsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x4 :
    Function2<Scope, ParametersHolder, GetTradeInDeviceBrandsUseCase> {
    /**
     * If the scope has no TradeInDevicesRepository definition, scope.get throws and no use case is
     * returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInDeviceBrandsUseCase =
        GetTradeInDeviceBrandsUseCase(
            scope.get<TradeInDevicesRepository>()
        )
}
