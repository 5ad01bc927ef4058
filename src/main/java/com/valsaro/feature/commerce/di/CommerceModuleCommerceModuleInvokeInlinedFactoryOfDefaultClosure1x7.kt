/*
 * Creates a GetSelectedE911AddressUseCase over the CommerceGlobalRepository resolved from the Koin
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x7 : Function2<Scope, ParametersHolder, GetSelectedE911AddressUseCase> {
    /**
     * The repository is looked up each time invoke runs, and a missing definition throws here
     * rather than at registration.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): GetSelectedE911AddressUseCase = GetSelectedE911AddressUseCase(
        factory.get<CommerceGlobalRepository>(),
    )
}
