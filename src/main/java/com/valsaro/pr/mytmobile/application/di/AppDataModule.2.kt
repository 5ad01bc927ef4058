/*
 * Groups the application's Koin definitions into one module. Single entries are built once and
 * then cached. Factory entries rerun their lambda on every lookup.
 */
package com.valsaro.pr.mytmobile.application.di

import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.core.module.Module
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val appDataModule: Module = module {
    factory(definition = configEnvironmentDataFactory)
    single(definition = headersManagerSingle)

    single(definition = authModeSingle)
    single(definition = authCriteriaSingle)
    // As a factory, each injected Boolean is computed from AuthMode.isAuth() at lookup time rather
    // than cached at first use.
    factory(definition = isAuthFactory)
    single(definition = authStateFlowSingle)
    factory(definition = accessTokenFlowFactory)
    factory(definition = accessTokenNetAuthFlowFactory)
    single(definition = appDefaultConfigRawSingle)
    single(definition = resourcesSingle)
    single(definition = braavosAutoPayManagerSingle)
    single(definition = firebaseDataStorePreferencesSingle)
    single(definition = applicationInstallationIdSingle)
    single(definition = appInstallationIdSingle)
    single(definition = inAppUpdatePreferencesSingle)
    single(definition = pririmexDataStorePreferencesSingle)
}
