/*
 * Declares the Koin module for the data layer. Singles are created lazily on first request and
 * then shared, while factories run their definition on every request. Declaration order does not
 * matter, because each dependency is resolved only when it is requested.
 */
package com.valsaro.giffen.di

import com.squareup.moshi.Moshi
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.dat.DatRepository
import com.valsaro.giffen.data.giffen.DABApiService
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.FingerPrintRepository
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * These opt-in markers carry over to any code that uses dataModule, which must also opt in.
 */
@ExperimentalSerializationApi
@ExperimentalCoroutinesApi
val dataModule: Module = module {
    single<Json>(definition = JsonDefinition)
    single<Moshi>(definition = MoshiDefinition)

    single<ConfigRepository>(definition = ConfigRepositoryDefinition)

    // Every DatRepository request builds a new repository, and that repository requests a new
    // agent through this definition.
    factory<DatSdkAgentImpl>(definition = DatSdkAgentDefinition)
    factory<DatRepository>(definition = DatRepositoryDefinition)

    single<FingerPrintRepository>(definition = FingerPrintRepositoryDefinition)

    // These lambdas call invoke directly, which behaves the same as passing the definition object
    // like the other entries do.
    single<CommonHeaders> { CommonHeadersDefinition.invoke(this, it) }
    single<APIServiceFactory> { APIServiceFactoryDefinition.invoke(this, it) }
    single<DABApiService> { DABApiServiceDefinition.invoke(this, it) }
    single<DABRepository>(definition = DABRepositoryDefinition)
}
