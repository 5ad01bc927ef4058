package com.valsaro.core.connections.auth.networkauth

import kotlinx.coroutines.flow.Flow

/**
 * Data store that handles the persistence of [NetworkAuthToken].
 */
interface NetworkAuthDataStore {
    /**
     * Retrieves the stored [NetworkAuthToken] as a [Flow].
     *
     * @return A [Flow] emitting the stored [NetworkAuthToken] or null if not found.
     */
    val token: Flow<NetworkAuthToken?>

    /**
     * Saves the provided [NetworkAuthToken] to the data store.
     *
     * @param token The [NetworkAuthToken] to be saved.
     */
    suspend fun saveToken(token: NetworkAuthToken)

    /**
     * Clears the currently stored [NetworkAuthToken].
     */
    suspend fun clear()
}
