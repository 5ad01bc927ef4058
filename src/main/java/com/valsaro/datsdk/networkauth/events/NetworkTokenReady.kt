/*
 * Event that carries the outcome of a network token fetch, holding a token or an ASDKException,
 * both null by default.
 */
package com.valsaro.datsdk.networkauth.events

import com.valsaro.datsdk.networkauth.NetworkAuthenticationEvents
import com.valsaro.datsdk.networkauth.models.NetworkAuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import dat.Event

data class NetworkTokenReady(
    val networkAuthToken: NetworkAuthToken? = null,
    val exception: ASDKException? = null
) : Event(NetworkAuthenticationEvents.NetworkTokenReady.eventId) {

    override fun toString(): String {
        // The token is tested first, so when both fields are set only the token is printed.
        return when {
            networkAuthToken != null -> "Token: ${networkAuthToken.token}"
            exception != null -> exception.getException()
            else -> "NetworkTokenReady fields are null"
        }
    }
}
