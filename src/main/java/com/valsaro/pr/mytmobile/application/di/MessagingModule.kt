/*
 * Wires the messaging SDK into Koin. It provides a singleton MsdkClient built from the Android
 * application plus four injected dependencies, and a singleton Messaging.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.messaging.DefaultMessaging
import com.valsaro.pr.messaging.Messaging
import com.valsaro.pr.messaging.MsdkClient
import com.valsaro.pr.messaging.defaultMessagingModule
import com.valsaro.pr.mytmobile.message.MsdkClientImpl

import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.koin.android.ext.koin.androidApplication
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val messagingModule: Module = module {
    single<MsdkClient> {
        MsdkClientImpl(
            androidApplication(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<Messaging> {
        // The default messaging module is registered only when Messaging is first resolved, and
        // before DefaultMessaging is constructed.
        loadKoinModules(defaultMessagingModule)
        DefaultMessaging()
    }
}
