/*
 * Creates GetProductPricingUseCase from the ProductListRepository resolved in the supplied Koin
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductPricingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x24 : Function2<Scope, ParametersHolder, GetProductPricingUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetProductPricingUseCase {
        // Pricing here is read through the product list repository, not the promo pricing
        // repository used by the trade-in promo pricing factory.
        val repository = scope.get<ProductListRepository>()
        return GetProductPricingUseCase(repository)
    }
}
