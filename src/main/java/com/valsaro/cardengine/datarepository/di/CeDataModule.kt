/*
 * Registers Koin bindings for the client configuration strings, the access token and DAT state
 * flows, and a headers manager. The headers manager is a single, so the client name and version it
 * receives are read once, when it is first created. Later configuration changes do not reach it.
 */
package com.valsaro.cardengine.datarepository.di

import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.dat.CEDatServiceManager
import com.valsaro.cardengine.datarepository.network.CeHeadersManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ceDataModule = module {
    single {
        CeHeadersManager(get(named("client_name")), get(named("client_version")))
    }

    /**
     * StateFlow holding the current access token, taken from [CeConfigurationManager].
     */
    factory<StateFlow<String>>(named("access_token")) {
        CeConfigurationManager.accessTokenFlow
    }

    /**
     * StateFlow holding the current DAT, taken from [com.valsaro.cardengine.datarepository.dat.CEDatServiceManager].
     */
    single<StateFlow<String>>(named("dat_flow")) {
        CEDatServiceManager.datFlow
    }

    // Each factory re-reads the configuration on every lookup. A missing value becomes an empty
    // string instead of null.
    factory( named("interaction_id")) {
        CeConfigurationManager.clientConfiguration.interactionId ?: ""
    }

    factory(named("client_name")) {
        CeConfigurationManager.clientConfiguration.clientName ?: ""
    }

    factory(named("client_version")) {
        CeConfigurationManager.clientConfiguration.clientVersion ?: ""
    }
   single <CeConfigurationManager>{CeConfigurationManager }
}
