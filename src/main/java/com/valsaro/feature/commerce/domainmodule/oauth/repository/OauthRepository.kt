package com.valsaro.feature.commerce.domainmodule.oauth.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.oauth.model.Oauth

/**
 * An interface for interacting with the [Oauth] repository.
 */
interface OauthRepository {
    /**
     * Gets the [Oauth].
     *
     * @param accountNumber The account number.
     * @param phoneNumber The phone number.
     * @param accessToken The access token.
     * @return The [DataResult] which contains the instance of a [Oauth] if successful
     * or the error with the reason it failed otherwise.
     */
    suspend fun getOauth(
        accountNumber: String,
        phoneNumber: String,
        accessToken: String,
    ): DataResult<Oauth, ApiError>

    /**
     * Clears any cached [Oauth] data.
     */
    suspend fun clearCachedOauthData()
}
