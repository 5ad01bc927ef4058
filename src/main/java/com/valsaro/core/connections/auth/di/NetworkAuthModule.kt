/*
 * Registers Koin singletons for network auth. The provider binding picks a real or mock
 * implementation from the configured auth environment, and the real one persists through the data
 * store bound below.
 */
package com.valsaro.core.connections.auth.di

import com.valsaro.core.connections.ConfigMenuDataStore
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.apigee.data.AesTool
import com.valsaro.core.connections.auth.credentials.AuthConfig
import com.valsaro.core.connections.auth.credentials.AuthEnvironments
import com.valsaro.core.connections.auth.networkauth.NetworkAuthDataStore
import com.valsaro.core.connections.auth.networkauth.NetworkAuthDataStoreImpl
import com.valsaro.core.connections.auth.networkauth.NetworkAuthProvider
import com.valsaro.core.connections.auth.networkauth.NetworkAuthProviderImpl
import com.valsaro.core.connections.auth.networkauth.mock.MockNetworkAuthProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Dependency injection module for network authentication.
 * This module provides the necessary components for managing network authentication.
 */
val networkAuthModule =
    module {
        single<NetworkAuthProvider> {
            // Read only when the singleton is first resolved, so a later environment change keeps
            // the same instance; MOCK or UITEST picks the mock, any other value the real provider.
            if (AuthConfig(get<ConfigMenuDataStore>()).currentAuthEnvironment != AuthEnvironments.MOCK &&
                AuthConfig(get<ConfigMenuDataStore>()).currentAuthEnvironment != AuthEnvironments.UITEST
            ) {
                // Resolves the data store binding declared below, since Koin resolves it lazily.
                NetworkAuthProviderImpl(get<AuthConfig>(), get<AccessTokenManager>(), get<NetworkAuthDataStore>())
            } else {
                // The mock takes only AccessTokenManager, so no data store is created on this
                // path.
                MockNetworkAuthProvider(get<AccessTokenManager>())
            }
        }
        // androidContext() requires Koin to have been started with an Android context.
        single<NetworkAuthDataStore> { NetworkAuthDataStoreImpl(androidContext(), get<AesTool>()) }
    }
