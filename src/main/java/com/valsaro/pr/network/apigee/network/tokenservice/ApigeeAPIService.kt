/*
 * Declares Retrofit calls that POST a token request and GET an OpenID configuration and a JWKS.
 */
package com.valsaro.pr.network.apigee.network.tokenservice

import com.valsaro.pr.network.apigee.tokenservice.model.TokenRequestBody
import com.valsaro.pr.network.apigee.model.TokenResponse
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.JWKS
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.OpenIDConfig
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApigeeAPIService {
    @POST
    fun getApigeeToken(@Url url: String, @Body tokenRequestBody: TokenRequestBody): Call<TokenResponse>
    @GET
    fun getOpenIDConfig(@Url url: String): Call<OpenIDConfig>
    @GET
    fun getJWKS(@Url url: String): Call<JWKS>
}
