/*
 * Creates GetTempTradeInDeviceUseCase from the TradeInDevicesRepository found in the given Koin
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x16 : Function2<Scope, ParametersHolder, GetTempTradeInDeviceUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetTempTradeInDeviceUseCase {
        // Same repository type as the save-temp factory; whether get and save see one repository
        // instance depends on how it is bound.
        val repository = scope.get<TradeInDevicesRepository>()
        return GetTempTradeInDeviceUseCase(repository)
    }
}
