/*
 * Supplies a Koin factory closure that builds a SaveSelectedShippingAddressUseCase from the cached
 * line id use case and the global commerce repository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x10 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): Any {
        // Argument order matches the constructor, the line id use case first and then the
        // repository, and each resolves from the same scope.
        return SaveSelectedShippingAddressUseCase(
            scope.get<GetCachedLineIdUseCase>(),
            scope.get<CommerceGlobalRepository>()
        )
    }
}
