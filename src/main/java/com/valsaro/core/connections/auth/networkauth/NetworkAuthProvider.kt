/*
 * Declares a suspend call that refreshes the token and returns a Boolean, and a flow that reports
 * token validity.
 */
package com.valsaro.core.connections.auth.networkauth

import kotlinx.coroutines.flow.Flow

public interface NetworkAuthProvider {

    public suspend fun updateNetworkAuthToken(): Boolean

    public fun hasValidNetworkAuthToken(): Flow<Boolean>
}
