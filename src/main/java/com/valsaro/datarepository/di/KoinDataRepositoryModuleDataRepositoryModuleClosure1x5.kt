/*
 * Koin definition body that assembles a DataStore from three dependencies resolved out of the same
 * scope: the DataStoreDataBase, a Moshi instance and a kotlinx Json instance, passed in that
 * constructor order.
 */
package com.valsaro.datarepository.di

import com.squareup.moshi.Moshi
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreDataBase
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x5: Function2<Scope, ParametersHolder, DataStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStore {
        return DataStore(
            scope.get<DataStoreDataBase>(),
            scope.get<Moshi>(),
            scope.get<Json>()
        )
    }
}
