/*
 * Produces a GetTradeInDeviceModelsUseCase for Koin, passing it the TradeInDevicesRepository
 * resolved from the scope and ignoring any supplied parameters.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceModelsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x5 :
    Function2<Scope, ParametersHolder, GetTradeInDeviceModelsUseCase> {

    /**
     * Each call constructs a new use case; reuse, if any, is up to the Koin registration.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInDeviceModelsUseCase =
        GetTradeInDeviceModelsUseCase(
            scope.get<TradeInDevicesRepository>()
        )
}
