/*
 * Creates GetSelectedFilterItemsUseCase by resolving ProductListRepository from the Koin scope
 * passed in.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetSelectedFilterItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x22 : Function2<Scope, ParametersHolder, GetSelectedFilterItemsUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedFilterItemsUseCase {
        // Koin throws here when no ProductListRepository definition is visible from this scope, so
        // the module must declare one before this factory runs.
        val repository = scope.get<ProductListRepository>()
        return GetSelectedFilterItemsUseCase(repository)
    }
}
