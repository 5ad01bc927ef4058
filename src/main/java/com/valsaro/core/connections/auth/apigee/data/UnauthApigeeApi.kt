/*
 * Declares Retrofit suspend endpoints for requesting a token without prior authentication and for
 * fetching the discovery and key data used to check it. Each call returns a NetworkResponse
 * carrying either the typed body or an ApigeeErrorResponse.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeErrorResponse
import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeResponseToken
import com.valsaro.core.connections.auth.apigee.data.remote.dto.JWKS
import com.valsaro.core.connections.auth.apigee.data.remote.dto.OpenIdConfigDto
import com.valsaro.core.connections.auth.apigee.data.remote.dto.TokenRequestDto
import com.valsaro.foundation.network.calladapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

internal interface UnauthApigeeApi {

    @POST("oauth2/v6/tokens")
    suspend fun getApigeeToken(
        @Body tokenRequestDto: TokenRequestDto
    ): NetworkResponse<ApigeeResponseToken, ApigeeErrorResponse>

    @GET("oauth2/v6/.well-known/openid-configuration")
    suspend fun getOpenIDConfig(): NetworkResponse<OpenIdConfigDto, ApigeeErrorResponse>

    /**
     * The caller supplies the address. An absolute URL replaces the base URL, unlike the fixed
     * relative paths above.
     */
    @GET
    suspend fun getJWKS(@Url url: String): NetworkResponse<JWKS, ApigeeErrorResponse>
}
