/*
 * Koin module that wires credential-based auth. It picks a mock or real ASDK wrapper from the
 * configured auth environment and registers that one instance under both the wrapper and
 * token-provider types. The real wrapper receives an interaction-id flow that comes from
 * KoinConstantsProvider, which is built on AuthDataStore.
 */
package com.valsaro.core.connections.auth.di

import com.valsaro.core.common.LocaleProvider
import com.valsaro.core.common.commonModule
import com.valsaro.core.connections.ConfigMenuDataStore
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.KoinConstantsProvider
import com.valsaro.core.connections.auth.credentials.AsdkTokenProvider
import com.valsaro.core.connections.auth.credentials.AsdkWrapper
import com.valsaro.core.connections.auth.credentials.AsdkWrapperImpl
import com.valsaro.core.connections.auth.credentials.AuthConfig
import com.valsaro.core.connections.auth.credentials.AuthDataStore
import com.valsaro.core.connections.auth.credentials.AuthDataStoreImpl
import com.valsaro.core.connections.auth.credentials.AuthEnvironments
import com.valsaro.core.connections.auth.credentials.mock.MockAsdkWrapper
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val credentialsAuthModule: Module = module {
    includes(
        commonModule,
    )

    // The mock and UI test environments use the mock wrapper instead of the real one
    single<Any> {
        // The environment is read only when this singleton is first resolved, so a later config
        // change does not swap the wrapper. The check builds its own AuthConfig rather than using
        // the shared single.
        if (AuthConfig(get<ConfigMenuDataStore>()).currentAuthEnvironment == AuthEnvironments.MOCK
            || AuthConfig(get<ConfigMenuDataStore>()).currentAuthEnvironment == AuthEnvironments.UITEST
        ) {
            MockAsdkWrapper(androidContext(), get<AccessTokenManager>())
        } else get<AsdkWrapperImpl>(named("ASDK_WRAPPER_IMPL"))
    } binds arrayOf(AsdkWrapper::class, AsdkTokenProvider::class)

    // The named qualifier lets the selector above fetch the real implementation. It is only
    // created when the environment is neither MOCK nor UITEST.
    single(named("ASDK_WRAPPER_IMPL")) {
        AsdkWrapperImpl(
            androidContext(),
            get<LocaleProvider>(),
            get<StateFlow<Pair<String, String>>>(named("INTERACTION_ID")),
            get<AuthConfig>(),
            get<AccessTokenManager>()
        )
    }

    single {
        AuthConfig(get<ConfigMenuDataStore>())
    }

    single<AuthDataStore> { AuthDataStoreImpl(androidContext()) }

    single { KoinConstantsProvider(get<AuthDataStore>()) }

    // Exposes the provider's interactionIdStateFlow property under a named qualifier so
    // AsdkWrapperImpl can resolve it.
    single<StateFlow<Pair<String, String>>>(named("INTERACTION_ID")) {
        get<KoinConstantsProvider>().interactionIdStateFlow
    }
}
