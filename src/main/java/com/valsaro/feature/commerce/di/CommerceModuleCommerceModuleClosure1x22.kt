/*
 * Koin definition function that wires GetProfileAddressByTypeUseCase to the profile repository and
 * to GetCustomerProfileUseCase, both taken from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x22 : Function2<Scope, ParametersHolder, GetProfileAddressByTypeUseCase> {
    /**
     * Resolving GetCustomerProfileUseCase here runs that use case's own definition first, so it
     * and its dependencies must be registered in the same container, or this call throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetProfileAddressByTypeUseCase = GetProfileAddressByTypeUseCase(
        scope.get<ProfileRepository>(),
        scope.get<GetCustomerProfileUseCase>(),
    )
}
