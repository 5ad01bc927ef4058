/*
 * Assembles the DataStore from the database and the Json instance, which are the types the 1x3 and
 * 1x2 definitions produce, both resolved from the current scope.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.datastore.DataStore
import com.valsaro.cardengine.datarepository.datastore.DataStoreDataBase
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x4 : Function2<Scope, ParametersHolder, DataStore> {
    /**
     * The arguments are positional, so the database comes first and Json second.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DataStore =
        DataStore(scope.get<DataStoreDataBase>(), scope.get<Json>())
}
