/*
 * Creates a SaveSelectedBillingAddressUseCase from a GetCachedLineIdUseCase and the
 * CommerceGlobalRepository, both resolved from the Koin scope. It has the same shape as the E911
 * save factory.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x8 : Function2<Scope, ParametersHolder, SaveSelectedBillingAddressUseCase> {
    /**
     * The line-id use case is resolved before the repository because arguments are evaluated left
     * to right. Their order must match the constructor's positional parameters.
     */
    override fun invoke(
        factory: Scope,
        params: ParametersHolder
    ): SaveSelectedBillingAddressUseCase = SaveSelectedBillingAddressUseCase(
        factory.get<GetCachedLineIdUseCase>(),
        factory.get<CommerceGlobalRepository>(),
    )
}
