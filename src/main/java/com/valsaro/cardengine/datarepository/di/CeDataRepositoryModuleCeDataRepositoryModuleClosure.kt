/*
 * Registers the card engine data repository's Koin definitions on the module passed in: JSON
 * serializers, the data store and its database, the API manager, two named StateFlow entries,
 * header and API service factories, the repository, the error handler and a service. Each
 * definition is supplied as a separate function object rather than an inline lambda. Entries
 * declared with single are created once per container and reused, while factory entries are
 * rebuilt on every lookup.
 */
package com.valsaro.cardengine.datarepository.di

import com.squareup.moshi.Moshi
import com.valsaro.cardengine.datarepository.CeRepository
import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import com.valsaro.cardengine.datarepository.dat.CEDatService
import com.valsaro.cardengine.datarepository.datastore.DataStore
import com.valsaro.cardengine.datarepository.datastore.DataStoreDataBase
import com.valsaro.cardengine.datarepository.network.error.ErrorHandler
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Moshi>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x1)
        module.single<Json>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x2)
        module.single<DataStoreDataBase>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x3)
        module.single<DataStore>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x4)
        module.single<CeApiManager>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x5)
        // Both StateFlow<*> entries share a type, so callers must ask with the same named
        // qualifier to pick one.
        module.single<StateFlow<*>>(named(KoinConstants.APIGEE), definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x6)
        // A factory, so each resolution runs the definition again instead of returning a cached
        // flow.
        module.factory<StateFlow<*>>(named(KoinConstants.APIGEE_CLIENT_KEY_FLOW), definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x7)
        // Factories here and below give every injection point a fresh instance.
        module.factory<APIServiceFactory>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x8)
        module.factory<CommonHeaders>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x9)
        // The repository and everything after it are singletons shared by all callers of this
        // container.
        module.single<CeRepository>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x10)
        module.single<ErrorHandler>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x11)
        module.single<CEDatService>(definition = CeDataRepositoryModuleCeDataRepositoryModuleClosure1x12)
    }
}
