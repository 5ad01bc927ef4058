/*
 * Builds a GetSelectedTradeInDeviceUseCase from a TradeInDevicesRepository and a
 * CommerceGlobalRepository found in the Koin Scope passed as p1. The trade-in device factory later
 * requests this use case as one of its two inputs.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x15:
    Function2<Scope, ParametersHolder, GetSelectedTradeInDeviceUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSelectedTradeInDeviceUseCase {
        val tradeInDevicesRepository = p1.get<TradeInDevicesRepository>()
        // The CommerceGlobalRepository interface is requested here, and the Closure1x5 factory
        // builds a CommerceGlobalRepositoryImpl. This lookup reaches that class only if the scope
        // binds the interface to it.
        val commerceGlobalRepository = p1.get<CommerceGlobalRepository>()
        return GetSelectedTradeInDeviceUseCase(tradeInDevicesRepository,commerceGlobalRepository)
    }
}
