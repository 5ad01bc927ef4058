/*
 * Builds a SearchTradeInDeviceEligibilityUseCase for a Koin scope by resolving its one repository
 * dependency from that scope and passing it to the constructor.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SearchTradeInDeviceEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x13 : Function2<Scope, ParametersHolder, SearchTradeInDeviceEligibilityUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SearchTradeInDeviceEligibilityUseCase {
        // Koin throws here if no TradeInDevicesRepository definition is reachable from this scope,
        // and no use case is built.
        val repository = scope.get<TradeInDevicesRepository>()
        return SearchTradeInDeviceEligibilityUseCase(repository)
    }
}
