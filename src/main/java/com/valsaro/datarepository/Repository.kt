/*
 * Base class for repositories that builds API service clients. Each builder decides whether the
 * caller counts as authenticated, asks ApiUrlManager for a base URL for that state, and passes the
 * URL, interface type and auth flag to an injected APIServiceFactory. Dependencies are injected
 * lazily by Koin. The auth state is either passed in or read from the shared AuthState flow.
 */
package com.valsaro.datarepository

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

open class Repository : KoinComponent {
    internal val apiServiceFactory: APIServiceFactory by inject()

    /**
     * A separate factory bound under the "NetAuthSpecific" qualifier; only getApiServiceNetAuth
     * uses it.
     */
    internal val apiServiceFactoryNetAuth: APIServiceFactory by inject(named("NetAuthSpecific"))

    val authStateFlow: StateFlow<AuthState> by inject()

    val apiUrlManager: ApiUrlManager by inject()

    /**
     * Reads the flow's current value on every access instead of keeping a copy.
     */
    val authState: AuthState
        get() = authStateFlow.value

    /**
     * The auth flag is worked out once and used for both the URL lookup and the client.
     * moshiLegacy defaults to true here, while the other builders always pass false.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) // for testing only
    internal inline fun <reified T> getApiService(serviceName: APIServiceName, authExplicit: AuthState? = null, moshiLegacy: Boolean = true): T {
        return isAuthenticated(authExplicit).let {
            val apiBaseURL = apiUrlManager.getApiBaseUrl(serviceName, it)
            apiServiceFactory.create(apiBaseURL, T::class.java, it, moshiLegacy)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) // for testing only
    internal inline fun <reified T> getApiServiceMeg(serviceName: APIServiceName, authExplicit: AuthState? = null): T {
        return isAuthenticated(authExplicit).let {
            val apiBaseURL = apiUrlManager.getMegApiBaseUrl(serviceName, it)
            apiServiceFactory.create(apiBaseURL, T::class.java, it, false)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) // for testing only
    internal inline fun <reified T> getApiServiceNetAuth(serviceName: APIServiceName, authExplicit: AuthState? = null): T {
        return isAuthenticated(authExplicit).let {
            val apiBaseURL = apiUrlManager.getApiBaseUrl(serviceName, it)
            apiServiceFactoryNetAuth.create(apiBaseURL, T::class.java, it, false)
        }
    }

    /**
     * authExplicit is required here. If isTagAuthUrlEmpty is true for this service and auth flag,
     * the regular base URL is used, otherwise getMegApiBaseUrl.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) // for testing only
    internal inline fun <reified T> getService(serviceName: APIServiceName, authExplicit: AuthState): T {
        val isAuth = isAuthenticated(authExplicit)
        val baseURL =
            if (apiUrlManager.isTagAuthUrlEmpty(serviceName, isAuth)) apiUrlManager.getApiBaseUrl(serviceName, isAuth)
            else apiUrlManager.getMegApiBaseUrl(serviceName, isAuth)

        return apiServiceFactory.create(baseURL, T::class.java, isAuth, false)
    }

    /**
     * A passed-in state overrides the flow. Only AUTH and NETWORK_AUTH count as authenticated, so
     * a non-null state other than these returns false even while the flow holds AUTH.
     */
    fun isAuthenticated(authExplicit: AuthState? = null): Boolean {
        return authExplicit?.let {
            authExplicit == AuthState.AUTH || authExplicit == AuthState.NETWORK_AUTH
        } ?: kotlin.run {
            authStateFlow.value == AuthState.AUTH || authStateFlow.value == AuthState.NETWORK_AUTH
        }
    }
}
