/*
 * Creates SaveTempTradeInDeviceUseCase by resolving TradeInDevicesRepository from the Koin scope
 * and handing it to the constructor.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x17 : Function2<Scope, ParametersHolder, SaveTempTradeInDeviceUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SaveTempTradeInDeviceUseCase {
        // Koin throws here if the repository has no definition reachable from this scope; the
        // result depends only on the scope.
        val repository = scope.get<TradeInDevicesRepository>()
        return SaveTempTradeInDeviceUseCase(repository)
    }
}
