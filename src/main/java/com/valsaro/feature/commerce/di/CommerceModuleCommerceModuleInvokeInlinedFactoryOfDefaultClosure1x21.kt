/*
 * Creates GetProductListUseCase from the ProductListRepository found in the supplied Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x21 : Function2<Scope, ParametersHolder, GetProductListUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetProductListUseCase {
        // The same repository type also backs the selected-filter and pricing use cases, so their
        // data sharing depends on how it is bound.
        val repository = scope.get<ProductListRepository>()
        return GetProductListUseCase(repository)
    }
}
