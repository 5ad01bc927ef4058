/*
 * Creates the DAB repository implementation from the DAB API service, Json, the room data store
 * and the context, all resolved in the Koin scope.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.DABRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DABRepositoryDefinition : Function2<Scope, ParametersHolder, DABRepository> {
    /**
     * dataModule registers this as a single, so it runs once and every consumer shares the same
     * DABRepositoryImpl.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DABRepository =
        DABRepositoryImpl(
            dabApiService = p1.get(),
            json = p1.get(),
            roomDataStore = p1.get(),
            context = p1.get()
        )
}
