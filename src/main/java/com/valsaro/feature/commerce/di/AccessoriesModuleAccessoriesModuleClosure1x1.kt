/*
 * Supplies AccessoriesRepository by wrapping the AccessoriesApiService resolved from the Koin
 * scope in AccessoriesRepositoryImpl.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.accessories.remote.AccessoriesApiService
import com.valsaro.feature.commerce.datamodule.accessories.repository.AccessoriesRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.accessories.repository.AccessoriesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessoriesModuleAccessoriesModuleClosure1x1 : Function2<Scope, ParametersHolder, AccessoriesRepository> {
    override fun invoke(_this: Scope, it: ParametersHolder): AccessoriesRepository {
        // Null qualifier and null parameters select the default binding for the type, and Koin
        // throws if no AccessoriesApiService is registered.
        return AccessoriesRepositoryImpl(_this.get<AccessoriesApiService>(null, null))
    }
}
