/*
 * Builds GetTradeInDeviceByImeiUseCase from a Koin scope; its only dependency is the
 * eligibility-search use case, so it rests on another use case rather than directly on a
 * repository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceByImeiUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SearchTradeInDeviceEligibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x14 : Function2<Scope, ParametersHolder, GetTradeInDeviceByImeiUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInDeviceByImeiUseCase {
        // Needs a SearchTradeInDeviceEligibilityUseCase definition reachable from this scope,
        // otherwise Koin throws.
        val searchTradeInDeviceEligibilityUseCase = scope.get<SearchTradeInDeviceEligibilityUseCase>()
        return GetTradeInDeviceByImeiUseCase(searchTradeInDeviceEligibilityUseCase)
    }
}
