/*
 * Creates a SaveSelectedE911AddressUseCase from a GetCachedLineIdUseCase and the
 * CommerceGlobalRepository, resolved from the Koin scope. Its wiring mirrors the billing-address
 * save factory.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x9 : Function2<Scope, ParametersHolder, SaveSelectedE911AddressUseCase> {
    /**
     * The arguments are positional and evaluated left to right. Swapping them only compiles if the
     * constructor changes to match.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): SaveSelectedE911AddressUseCase = SaveSelectedE911AddressUseCase(
        factory.get<GetCachedLineIdUseCase>(),
        factory.get<CommerceGlobalRepository>(),
    )
}
