package com.evdedex.infra.managers

import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.AuthStateSubscription
import com.evdedex.infra.model.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The consumer the SDK is signed in as (after the brand's IDP authentication) and its
 * authentication state; subscribers hear every change of state or consumer.
 */
class ConsumerManager {

    enum class AuthState {
        NOT_AUTHENTICATED,
        AUTHENTICATING,
        AUTHENTICATED
    }

    private val subscriptions = CopyOnWriteArrayList<AuthStateSubscription>()

    @Volatile
    var activeConsumer: Consumer? = null
        private set

    @Volatile
    var authState: AuthState = AuthState.NOT_AUTHENTICATED
        private set

    fun hasActiveConsumer(): Boolean = activeConsumer != null

    fun isAuthenticated(): Boolean = authState == AuthState.AUTHENTICATED

    fun subscribeToAuthStateChanges(subscription: AuthStateSubscription) {
        subscriptions.addIfAbsent(subscription)
    }

    /** A consumer authenticated: it becomes the active one. */
    fun onAuthenticated(consumer: Consumer) = update(AuthState.AUTHENTICATED, consumer)

    /** Forgets the authentication; the consumer stays known until another one signs in. */
    fun resetAuthState() = update(AuthState.NOT_AUTHENTICATED, activeConsumer)

    /** The active consumer's authentication type when it belongs to the brand; null otherwise. */
    fun getCurrentConsumerAuthType(brandId: String?): LPAuthenticationType? =
        activeConsumer?.takeIf { it.brandId == brandId }?.lpAuthenticationParams?.authType

    private fun update(newState: AuthState, newConsumer: Consumer?) {
        val oldState = authState
        val oldConsumer = activeConsumer
        authState = newState
        activeConsumer = newConsumer
        subscriptions.forEach { it.onAuthStateChanged(oldState, newState, oldConsumer, newConsumer) }
    }
}
