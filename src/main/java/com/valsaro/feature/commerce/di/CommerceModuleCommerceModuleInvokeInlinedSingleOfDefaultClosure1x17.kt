/*
 * Builds a GetDefaultTradeInDeviceUseCase from a GetSubscriberUseCase, a TradeInDevicesRepository
 * and a CommerceGlobalRepository taken from the Koin Scope passed as p1. The trade-in device
 * factory consumes the result next to the selected-device use case.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDefaultTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x17:
    Function2<Scope, ParametersHolder, GetDefaultTradeInDeviceUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetDefaultTradeInDeviceUseCase {
        // The subscriber use case comes from the cart use case package even though the result
        // belongs to the upper funnel package. Only its binding in the scope matters here.
        val getSubscriberUseCase = p1.get<GetSubscriberUseCase>()
        val tradeInDevicesRepository = p1.get<TradeInDevicesRepository>()
        val commerceGlobalRepository = p1.get<CommerceGlobalRepository>()
        // Arguments are passed positionally in the order they were resolved: subscriber use case,
        // device repository, global repository.
        return GetDefaultTradeInDeviceUseCase(getSubscriberUseCase,tradeInDevicesRepository,commerceGlobalRepository)
    }
}
