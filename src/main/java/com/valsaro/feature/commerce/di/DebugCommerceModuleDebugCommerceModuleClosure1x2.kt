/*
 * Assembles a DebugRepositoriesProvider from four scope-resolved dependencies: the debug menu
 * datastore, the product family API, the cart API and local storage. Closures 1x3 through 1x8 then
 * fetch this provider and pull single repositories from it.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x2 : (Scope, ParametersHolder) -> DebugRepositoriesProvider {
    /**
     * The arguments are positional, so their order must match the DebugRepositoriesProvider
     * constructor; if any of the four lacks a definition, resolution throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DebugRepositoriesProvider =
        DebugRepositoriesProvider(
            scope.get<CommerceDebugMenuDataStore>(), // debug datastore
            scope.get<ProductFamilyApi>(), // product family api
            scope.get<CartApiService>(), // cart api
            scope.get<LocalStorage>()  // local storage
        )
}
