/*
 * Builds a GetTradeInDeviceCarriersUseCase from the TradeInDevicesRepository found in the Koin
 * scope, ignoring the parameters argument.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceCarriersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x3 :
    Function2<Scope, ParametersHolder, GetTradeInDeviceCarriersUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInDeviceCarriersUseCase {
        // The 1x4 to 1x7 closures resolve the same repository type; whether they all get one
        // instance depends on how it is registered.
        return GetTradeInDeviceCarriersUseCase(
            scope.get<TradeInDevicesRepository>()
        )
    }
}
