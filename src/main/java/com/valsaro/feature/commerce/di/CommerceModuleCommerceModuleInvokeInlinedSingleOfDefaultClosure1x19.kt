/*
 * Builds an UpdateSelectedTradeInDeviceUseCase from a TradeInDevicesRepository and a
 * CommerceGlobalRepository looked up in the Koin Scope passed as p1. It takes the same two types
 * as the selected-device factory, so both share whatever instances those bindings hand out.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x19:
    Function2<Scope, ParametersHolder, UpdateSelectedTradeInDeviceUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateSelectedTradeInDeviceUseCase {
        val tradeInDevicesRepository = p1.get<TradeInDevicesRepository>()
        val commerceGlobalRepository = p1.get<CommerceGlobalRepository>()
        // The repository goes first and the global repository second, the same order as in the
        // selected-device factory.
        return UpdateSelectedTradeInDeviceUseCase(tradeInDevicesRepository,commerceGlobalRepository)
    }
}
