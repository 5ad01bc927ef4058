/*
 * Resolves ShippingAddressRepository by fetching the scope's DebugRepositoriesProvider and
 * delegating to getShippingAddressRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x7 : (Scope, ParametersHolder) -> ShippingAddressRepository {
    /**
     * A DebugRepositoriesProvider must be registered, or this lookup throws; parameters are
     * unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShippingAddressRepository =
        scope.get<DebugRepositoriesProvider>().getShippingAddressRepository()
}
