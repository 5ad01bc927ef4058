/*
 * Derives and publishes the current AuthState as a StateFlow. The state starts as UNKNOWN. Each
 * setState call works out its value in a new coroutine, either from the argument or from the
 * criteria. A generation counter keeps only the result of the latest call. The query methods read
 * whatever value has been published so far.
 */
package com.valsaro.pr.mytmobile.application.auth

import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * The controller/publisher app stage state.
 *
 * See the [AuthState] enum for valid states.
 */
class AuthMode constructor(
    private val criteria: AuthCriteria
) {
    private val mutableAuthState = MutableStateFlow(AuthState.UNKNOWN)
    private val stateGeneration = AtomicInteger()
    private val authStateFlow: StateFlow<AuthState> = mutableAuthState
    val authState get() = authStateFlow

    init {
        setState()
    }

    fun isAuth(): Boolean = authStateFlow.value == AuthState.AUTH

    fun isAuthenticated(): Boolean = isAuth() || isNetworkAuth()

    /**
     * Queries the criteria directly instead of reading the published state.
     */
    fun isBio(): Boolean = criteria.hasTmoBiometrics()

    fun isNetworkAuth(): Boolean = authStateFlow.value == AuthState.NETWORK_AUTH

    fun setState(authState: AuthState? = null) {
        // Each call claims a new generation before launching. For example, call A takes 1 and call
        // B takes 2. If A finishes after B, its check sees 1 ≠ 2 and A's result is dropped.
        val generation = stateGeneration.incrementAndGet()
        CoroutineScopeBuilder.build(this::class.java.simpleName).launch {
            val newState =
                authState
                    ?: if (criteria.unAuthEnabled()) {
                        when {
                            criteria.hasTmoBiometrics() -> AuthState.AUTH
                            // With a valid session and a logged-out flag, the state is
                            // NETWORK_AUTH; with a valid session alone, it is AUTH.
                            criteria.hasValidSession() -> if (criteria.loggedOut()) AuthState.NETWORK_AUTH else AuthState.AUTH
                            else -> AuthState.NETWORK_AUTH
                        }
                    } else {
                        AuthState.AUTH
                    }
            // Locking makes the generation check and the write one step. Otherwise an older
            // coroutine could pass the check, then be overtaken, and overwrite a newer state.
            synchronized(stateGeneration) {
                if (generation == stateGeneration.get()) mutableAuthState.value = newState
            }
        }

    }

}
