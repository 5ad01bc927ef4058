/*
 * Supplies Koin with a new UpdatePPUAndE911AddressesUseCase, assembled from a
 * GetCachedLineIdUseCase and a ProfileRepository that are both resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdatePPUAndE911AddressesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x4 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Dependencies are resolved in argument order, so if this lookup throws, the profile
        // repository is never requested and nothing is constructed.
        val getCachedLineIdUseCase = factory.get<GetCachedLineIdUseCase>(GetCachedLineIdUseCase::class, null, null)
        val profileRepository = factory.get<ProfileRepository>(ProfileRepository::class, null, null)
        return UpdatePPUAndE911AddressesUseCase(getCachedLineIdUseCase, profileRepository)
    }
}
