/*
 * Declares two calls: fetching a token from a given URL, which returns the raw Retrofit response,
 * and checking a raw token string against the auth service at authUrl.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.TokenRequestBody
import com.valsaro.pr.network.apigee.model.TokenResponse
import retrofit2.Response

interface ApigeeRepository {

    @Throws(Exception::class)
    suspend fun getApigeeToken(
        url: String,
        tokenRequestBody: TokenRequestBody
    ): Response<TokenResponse>

    @Throws(Exception::class)
    suspend fun verifyToken(
        rawToken: String,
        authUrl: String
    ) : ApigeeAuthResult.TokenVerifyStatus
}
