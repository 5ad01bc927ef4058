/*
 * Creates a ClearTradeInRepositoryUseCase around the TradeInDevicesRepository that the given Koin
 * scope supplies.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.usecases.ClearTradeInRepositoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x19 : Function2<Scope, ParametersHolder, ClearTradeInRepositoryUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): ClearTradeInRepositoryUseCase {
        // Any missing TradeInDevicesRepository definition surfaces here as an exception from get,
        // before the use case exists.
        return ClearTradeInRepositoryUseCase(
            it.get<TradeInDevicesRepository>(),
        )
    }
}
