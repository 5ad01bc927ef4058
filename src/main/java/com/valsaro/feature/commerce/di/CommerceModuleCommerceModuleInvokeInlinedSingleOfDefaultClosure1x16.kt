/*
 * Builds a GetQuoteForTradeInDeviceUseCase by combining a TradeInDevicesRepository, a
 * GetQuoteUseCase and a CommerceGlobalRepository from the Koin Scope passed as p1. The three are
 * resolved in the order the constructor takes them, and each lookup depends only on the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x16:
    Function2<Scope, ParametersHolder, GetQuoteForTradeInDeviceUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetQuoteForTradeInDeviceUseCase {
        val tradeInDevicesRepository = p1.get<TradeInDevicesRepository>()
        // GetQuoteUseCase is itself a scope entry, so resolving it may in turn resolve its own
        // dependencies before this factory continues.
        val getQuoteUseCase = p1.get<GetQuoteUseCase>()
        val commerceGlobalRepository = p1.get<CommerceGlobalRepository>()
        // The order is positional: the trade-in repository, then the quote use case, then the
        // global repository.
        return GetQuoteForTradeInDeviceUseCase(tradeInDevicesRepository,getQuoteUseCase,commerceGlobalRepository)
    }
}
