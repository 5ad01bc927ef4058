/*
 * Koin module that wires the Apigee auth classes, building the repository from the unauthenticated
 * API, the data store and the REST config. The provider, data store and AesTool are singletons,
 * while the repository and API are factories. Which provider is bound depends on the configured
 * REST endpoint.
 */
package com.valsaro.core.connections.auth.di

import com.valsaro.core.connections.auth.apigee.ApigeeProvider
import com.valsaro.core.connections.auth.apigee.ApigeeProviderImpl
import com.valsaro.core.connections.auth.apigee.data.AesTool
import com.valsaro.core.connections.auth.apigee.data.ApigeeDataStore
import com.valsaro.core.connections.auth.apigee.data.ApigeeDataStoreImpl
import com.valsaro.core.connections.auth.apigee.data.ApigeeRepository
import com.valsaro.core.connections.auth.apigee.data.ApigeeRepositoryImpl
import com.valsaro.core.connections.auth.apigee.data.UnauthApigeeApi
import com.valsaro.core.connections.auth.apigee.mock.MockApigeeProvider
import com.valsaro.core.connections.network.rest.ApigeeRestConfig
import com.valsaro.core.connections.network.rest.ApigeeRestEndpoints
import com.valsaro.foundation.network.ApiServiceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val apigeeAuthModule: Module = module {
    // Being a factory, each injection gets a new repository, though its data store is the shared
    // singleton.
    factory<ApigeeRepository> { ApigeeRepositoryImpl(get<UnauthApigeeApi>(), get<ApigeeDataStore>(), get<ApigeeRestConfig>()) }
    factory<UnauthApigeeApi> {
        // The endpoint URL is read each time an API instance is created.
        val config = get<ApigeeRestConfig>().apigeeRestEndpoint

        get<ApiServiceFactory>().create(
            config.getUrl(), UnauthApigeeApi::class.java
        )
    }

    // Mock and UI test endpoints use the mock provider instead of the real one
    single<ApigeeProvider> {
        val restEndpoint = get<ApigeeRestConfig>().apigeeRestEndpoint
        if (restEndpoint == ApigeeRestEndpoints.MOCK || restEndpoint == ApigeeRestEndpoints.UITEST) MockApigeeProvider(get())
        else get<ApigeeProviderImpl>(named("APIGEE_PROVIDER_IMPL"))
    }

    // This qualifier string must match the one resolved above, or the non-mock branch fails at
    // resolution.
    single(named("APIGEE_PROVIDER_IMPL")) {
        ApigeeProviderImpl(get())
    }
    single<ApigeeDataStore> { ApigeeDataStoreImpl(get(), get()) }
    single { AesTool() }
}
