/*
 * Builds a MockLocalStorage for Koin from the Json instance registered in the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.datarepository.datastore.MockLocalStorage
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x11 : (Scope, ParametersHolder) -> MockLocalStorage {
    /**
     * Each call constructs a new MockLocalStorage; the parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MockLocalStorage =
        MockLocalStorage(scope.get<Json>())
}
