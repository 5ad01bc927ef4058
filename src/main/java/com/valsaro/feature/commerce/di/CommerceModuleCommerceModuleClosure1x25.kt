/*
 * Koin definition function that supplies GetEditShippingAddressDetailsUseCase backed by
 * CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x25 : Function2<Scope, ParametersHolder, GetEditShippingAddressDetailsUseCase> {
    /**
     * The repository is looked up by its interface type, so whichever implementation the container
     * binds to CommerceGlobalRepository is the one this use case reads from.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEditShippingAddressDetailsUseCase = GetEditShippingAddressDetailsUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
