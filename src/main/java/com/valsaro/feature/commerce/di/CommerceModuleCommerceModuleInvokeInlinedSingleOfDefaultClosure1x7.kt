/*
 * Builds a GetTradeInDeviceColorsUseCase for Koin with the scope's TradeInDevicesRepository, the
 * last of the five trade-in closures here that resolve that repository type; parameters are
 * ignored.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceColorsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x7 :
    Function2<Scope, ParametersHolder, GetTradeInDeviceColorsUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInDeviceColorsUseCase =
        GetTradeInDeviceColorsUseCase(
            scope.get<TradeInDevicesRepository>()
        )
}
