/*
 * Declares Retrofit calls that fetch a token, the OpenID configuration and the JSON Web Key Set.
 * Each call returns a Call that the caller must execute or enqueue.
 */
package com.valsaro.pr.network.apigee

import com.valsaro.pr.network.apigee.model.TokenRequestBody
import com.valsaro.pr.network.apigee.model.TokenResponse
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.JWKS
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.OpenIDConfig
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApigeeApiService {
    @POST(PATH)
    fun getToken(@Body tokenRequestBody: TokenRequestBody): Call<TokenResponse>

    @GET(CONFIG_PATH)
    fun getOpenIDConfig(): Call<OpenIDConfig>

    @GET
    fun getJWKS(@Url url: String): Call<JWKS>

    companion object {
        // Both paths are relative, so Retrofit resolves them against the service's base URL.
        const val PATH = "oauth2/v6/tokens"
        const val CONFIG_PATH = "oauth2/v6/.well-known/openid-configuration"
    }
}
