/*
 * Supplies a Koin factory closure that builds a GetProductPromoPricingUseCase from five scope
 * lookups: the promo pricing repository, the shop eligibility, selected trade-in device and
 * product details use cases, and the global commerce repository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x1 : (Scope, ParametersHolder) -> Any {
    /**
     * The declared return type is Any, so the concrete GetProductPromoPricingUseCase type is known
     * only from the object built below.
     */
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): Any {
        // Lookups run in argument order, and the first type with no definition stops construction
        // with an exception from the scope.
        return GetProductPromoPricingUseCase(
            scope.get<ProductPromoPricingRepository>(),
            scope.get<GetCustomerShopEligibilityUseCase>(),
            scope.get<GetSelectedTradeInDeviceUseCase>(),
            scope.get<GetProductDetailsUseCase>(),
            scope.get<CommerceGlobalRepository>()
        )
    }
}
