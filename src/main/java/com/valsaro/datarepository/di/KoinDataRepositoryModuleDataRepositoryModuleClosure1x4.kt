/*
 * Koin definition body that produces the DataStoreDataBase instance from the Android Context held
 * by the resolving scope.
 */
package com.valsaro.datarepository.di

import android.content.Context
import com.valsaro.datarepository.datastore.DataStoreDataBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDataRepositoryModuleDataRepositoryModuleClosure1x4: Function2<Scope, ParametersHolder, DataStoreDataBase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStoreDataBase {
        // The Context must already be registered in the scope, or resolution fails before
        // getInstance runs.
        return DataStoreDataBase.getInstance(
            scope.get<Context>()
        )
    }
}
