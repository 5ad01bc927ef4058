/*
 * Koin definition body that builds LocalStorage from the scope's DataStoreDataBase and Json, plus
 * the dataStore extension read off the resolved Android Context.
 */
package com.valsaro.datarepository.di

import android.content.Context
import com.valsaro.pr.mytmobile.extensions.dataStore
import com.valsaro.datarepository.datastore.DataStoreDataBase
import com.valsaro.datarepository.datastore.LocalStorage
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x7: Function2<Scope, ParametersHolder, LocalStorage> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalStorage {
        // DataStoreDataBase, Json and Context all come from the same scope, so each must be
        // registered there first.
        return LocalStorage(
            scope.get<DataStoreDataBase>(),
            scope.get<Json>(),
            scope.get<Context>().dataStore
        )
    }
}
