/*
 * Constructs a GetTradeInDeviceStoragesUseCase around the TradeInDevicesRepository that the given
 * Koin scope resolves; the parameters argument plays no part.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceStoragesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x6 :
    Function2<Scope, ParametersHolder, GetTradeInDeviceStoragesUseCase> {

    /**
     * The repository lookup runs before the constructor, so a failed lookup leaves nothing
     * constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInDeviceStoragesUseCase =
        GetTradeInDeviceStoragesUseCase(
            scope.get<TradeInDevicesRepository>()
        )
}
