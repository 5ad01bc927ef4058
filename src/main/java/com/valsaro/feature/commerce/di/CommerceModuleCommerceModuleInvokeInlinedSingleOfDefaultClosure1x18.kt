/*
 * Builds a GetTradeInDeviceUseCase from the selected and default trade-in device use cases, which
 * the Closure1x15 and Closure1x17 factories build. Resolving it therefore resolves both of them,
 * and through them the trade-in repository, the global repository and the subscriber use case.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDefaultTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x18:
    Function2<Scope, ParametersHolder, GetTradeInDeviceUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetTradeInDeviceUseCase {
        // The selected-device use case is resolved first, so its failure stops the default-device
        // lookup.
        val getSelectedTradeInDeviceUseCase = p1.get<GetSelectedTradeInDeviceUseCase>()
        val getDefaultTradeInDeviceUseCase = p1.get<GetDefaultTradeInDeviceUseCase>()
        // The selected-device use case is passed before the default one, matching the
        // constructor's parameter order.
        return GetTradeInDeviceUseCase(getSelectedTradeInDeviceUseCase,getDefaultTradeInDeviceUseCase)
    }
}
