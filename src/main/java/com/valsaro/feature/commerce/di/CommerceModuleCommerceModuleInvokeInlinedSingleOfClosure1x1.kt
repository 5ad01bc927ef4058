/*
 * Constructs the concrete ProductPromoPricingRepositoryImpl from the promo pricing API service and
 * LocalStorage, both resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.promopricing.remote.ProductPromoPricingApiService
import com.valsaro.feature.commerce.datamodule.promopricing.repository.ProductPromoPricingRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x1 : Function2<Scope, ParametersHolder, ProductPromoPricingRepositoryImpl> {
    /**
     * The declared return type is the implementation class. Callers can only get it under another
     * type if the registration binds one.
     */
    override fun invoke(
        single: Scope,
        params: ParametersHolder
    ): ProductPromoPricingRepositoryImpl = ProductPromoPricingRepositoryImpl(
        single.get<ProductPromoPricingApiService>(),
        single.get<LocalStorage>(),
    )
}
