/*
 * Provides one shared AuthTokenManager taken from the library's Koin container, and writes
 * caller-supplied settings into that container as properties. The companion's lazy AUTH_MANAGER
 * creates a single factory instance on first access and keeps the manager injected into it.
 * setLibraryConfig stores the connection timeout and refresh strategy under the keys "timeout" and
 * "refreshStrategy".
 */
package com.valsaro.pr.network.apigee.tokenservice

import androidx.annotation.Keep
import com.valsaro.pr.network.apigee.ApigeeInitializer
import com.valsaro.pr.network.apigee.tokenservice.di.ApigeeLibraryKoinComponent
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.core.component.inject

/**
 * TokenManagerFactory creates the TokenManager using library dependency injection
 */
@Keep
class TokenManagerFactory : ApigeeLibraryKoinComponent() {
    /**
     * Resolved by Koin the first time this property is read, not when the factory is constructed.
     */
    private val authTokenManager: AuthTokenManager by inject()

    @Keep
    companion object {
        // Built on the first getAuthTokenService call and reused after that. Kotlin's default lazy
        // is synchronized, so concurrent first calls still get the same instance.
        private val AUTH_MANAGER: AuthTokenManager by lazy {
            TokenManagerFactory().authTokenManager
        }

        /**
         * @return the shared AuthTokenManager
         */
        fun getAuthTokenService(): AuthTokenManager = AUTH_MANAGER

        /**
         * internally sets the configuration from the outside
         * @param config the library configuration
         */
        @ExperimentalSerializationApi
        fun setLibraryConfig(config: LibraryConfig) {
            // The timeout is stored as a string, so a timeout of 30 becomes "30".
            ApigeeInitializer.apigeeKoinApplication
                .properties(mapOf("timeout" to config.connectionTimeOutSeconds.toString()))
            // The enum constant's name is stored, so readers must map it back by name.
            ApigeeInitializer.apigeeKoinApplication
                .properties(mapOf("refreshStrategy" to config.refreshStrategy.name))
        }
    }
}
