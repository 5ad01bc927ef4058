/*
 * Creates a SetIsTradeInDeviceRemovedUseCase whose only dependency is a CommerceGlobalRepository
 * taken from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.SetIsTradeInDeviceRemovedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x20 : Function2<Scope, ParametersHolder, SetIsTradeInDeviceRemovedUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): SetIsTradeInDeviceRemovedUseCase {
        // If no CommerceGlobalRepository is defined, the get call throws and nothing is built.
        return SetIsTradeInDeviceRemovedUseCase(
            it.get<CommerceGlobalRepository>(),
        )
    }
}
