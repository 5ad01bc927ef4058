/*
 * Koin definition function that binds the ProductOptionsRepository interface to
 * ProductOptionsRepositoryImpl, fed by the product family API and local storage.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.datamodule.pdp.repository.ProductOptionsRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x3 : Function2<Scope, ParametersHolder, ProductOptionsRepository> {
    /**
     * The declared return type is the interface, so callers resolving ProductOptionsRepository get
     * this implementation; the API client and LocalStorage are resolved from the scope in
     * constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductOptionsRepository = ProductOptionsRepositoryImpl(
        scope.get<ProductFamilyApi>(),
        scope.get<LocalStorage>(),
    )
}
