/*
 * Describes refreshing an access token from the current token, client id, public key and token URL
 * under a given RefreshStrategy, and switching that strategy at runtime through a suspending call.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig

/**
 * Not used anymore. We don't refresh token automatically!
 */
@Suppress("unused")
@Deprecated(message = "Not used anymore. We don't refresh token automatically!")
internal interface TokenAutoRefreshRepository {
    fun refreshToken(currentAccessToken: String?,
                     clientId: String,
                     datPublicKey: String,
                     tokenURL: String,
                     refreshStrategy: LibraryConfig.RefreshStrategy)

    /**
     * Dynamically change worker strategy
     */
    suspend fun changeCurrentWorker(refreshStrategy: LibraryConfig.RefreshStrategy)
}
