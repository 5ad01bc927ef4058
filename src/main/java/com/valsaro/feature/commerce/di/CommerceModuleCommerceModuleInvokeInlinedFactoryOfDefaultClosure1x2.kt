/*
 * Builds GetProductPromoPricingForTradeInDeviceUseCase by drawing four collaborators from a Koin
 * scope: the promo pricing repository, the customer shop eligibility and product details use
 * cases, and the global commerce repository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 so an instance can serve directly as the scope-and-parameters function Koin
 * calls to create the use case.
 */
class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x2 : Function2<Scope, ParametersHolder, GetProductPromoPricingForTradeInDeviceUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetProductPromoPricingForTradeInDeviceUseCase {
        val promoPricingRepository = scope.get<ProductPromoPricingRepository>()
        val getCustomerShopEligibilityUseCase = scope.get<GetCustomerShopEligibilityUseCase>()
        val getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>()
        val globalRepository = scope.get<CommerceGlobalRepository>()
        // Each call builds a new use-case object, though its collaborators may be shared instances
        // depending on their definitions.
        return GetProductPromoPricingForTradeInDeviceUseCase(promoPricingRepository, getCustomerShopEligibilityUseCase, getProductDetailsUseCase, globalRepository)
    }
}
