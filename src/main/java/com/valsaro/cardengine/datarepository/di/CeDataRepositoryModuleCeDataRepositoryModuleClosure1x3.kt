/*
 * Supplies the DataStoreDataBase by passing the Context resolved from Koin to its getInstance
 * factory.
 */
package com.valsaro.cardengine.datarepository.di

import android.content.Context
import com.valsaro.cardengine.datarepository.datastore.DataStoreDataBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x3 : Function2<Scope, ParametersHolder, DataStoreDataBase> {
    /**
     * A Context definition must be reachable from this scope, or resolution fails before
     * getInstance runs.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DataStoreDataBase =
        DataStoreDataBase.getInstance(scope.get<Context>())
}
