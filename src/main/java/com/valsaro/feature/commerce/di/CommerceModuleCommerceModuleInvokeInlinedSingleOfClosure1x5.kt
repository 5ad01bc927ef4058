/*
 * Builds a CommerceGlobalRepositoryImpl for Koin: the LocalStorage it needs is looked up in the
 * Scope passed in as p1.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.repositoryimpl.CommerceGlobalRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x5 :
    Function2<Scope, ParametersHolder, CommerceGlobalRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CommerceGlobalRepositoryImpl {
        // Koin's get finds the instance by type alone, and throws if the scope has no LocalStorage
        // definition.
        val localStorageCommerce = p1.get<LocalStorage>()
        return CommerceGlobalRepositoryImpl(localStorageCommerce)
    }
}
