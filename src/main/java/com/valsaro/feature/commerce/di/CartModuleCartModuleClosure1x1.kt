/*
 * Koin factory that ignores its parameters and builds a CartRepositoryImpl from the CartApiService
 * and LocalStorage in the given scope, handing it back typed as CartRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.cart.repository.CartRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CartModuleCartModuleClosure1x1 : Function2<Scope, ParametersHolder, CartRepository> {
    /**
     * Each call resolves both dependencies again from scope, and get throws if either has no
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartRepository =
        CartRepositoryImpl(
            scope.get<CartApiService>(),
            scope.get<LocalStorage>()
        )
}
