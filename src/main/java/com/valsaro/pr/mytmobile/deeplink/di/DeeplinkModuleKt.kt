/*
 * Declares a lazily started Koin module that wires the deeplink repository and the deeplink
 * activity view model together.
 */
package com.valsaro.pr.mytmobile.deeplink.di

import com.valsaro.datarepository.deeplink.DeeplinkRepository
import com.valsaro.datarepository.deeplink.DeeplinkRepositoryImpl
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivityViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.dsl.module

@FlowPreview
@ExperimentalCoroutinesApi
val deeplinkModule = module(createdAtStart = false) {
    single<DeeplinkRepository> { DeeplinkRepositoryImpl() }

    // Each lookup builds a new view model that shares the one repository; the fusion reporter must
    // be bound in another module.
    factory { DeeplinkActivityViewModel(get<DeeplinkRepository>(), get<AsyncFusionReporter>()) }
}
