/*
 * Koin factory that builds a CustomerAccountRepositoryImpl from the CustomerAccountApiService and
 * LocalStorage in the scope and returns the concrete type. Its parameters are not read.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.feature.commerce.datamodule.cart.repository.CustomerAccountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfClosure1x1 :
    Function2<Scope, ParametersHolder, CustomerAccountRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CustomerAccountRepositoryImpl {
        // The declared types on these vals tell get() which definition to look up. The service is
        // resolved before storage, and a missing definition throws before construction.
        val customerAccountApiService: CustomerAccountApiService = scope.get()
        val localStorage: LocalStorage = scope.get()

        return CustomerAccountRepositoryImpl(customerAccountApiService, localStorage)
    }
}
