/*
 * Supplies an identity token, returning a stored one when present and otherwise fetching a new one
 * through the refresh helper. A fresh fetch takes the device confirmation claim from the DAT,
 * requests a token, and checks it against the OpenID configuration and key set. The token is saved
 * only if that check passes, along with its endpoint URL. Failures give an empty string instead of
 * a token.
 */
package com.valsaro.pr.network.apigee.repository

import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.apigee.ApigeeApiService
import com.valsaro.pr.network.apigee.model.TokenRequestBody
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepository
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.service.ApigeeServiceFactory
import com.valsaro.pr.network.utils.NetworkLog
import com.valsaro.pr.network.utils.RefreshHelper
import com.valsaro.pr.network.utils.TokenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class ApigeeRepository (
    val apigeeBaseUrlFlow: StateFlow<String>,
    val datFlow: StateFlow<String>,
    val apigeeClientIdFlow: StateFlow<String>,
    private val tokenRefresher: RefreshHelper<String>,
    private val commonHeaders: CommonHeaders,
    private val tokenStoreRepository: TokenStoreRepository
) {
    /**
     * Built once on first use from the base URL value at that moment, so later emissions of
     * apigeeBaseUrlFlow do not reach this service.
     */
    private val apigeeService: ApigeeApiService by lazy { ApigeeServiceFactory(commonHeaders).create(apigeeBaseUrlFlow.value) }

    suspend fun getFreshToken(): String {
        // An IllegalStateException from the helper or from refreshToken becomes an empty string
        // for the caller.
        return try {
            tokenRefresher.refresh { refreshToken() }
        }
        catch (ex: IllegalStateException){
            ""
        }
    }

    suspend fun getToken(): String {
        NetworkLog.d("GetToken V2 !!!!")
        // Any non-null stored value is returned without a refresh; only null leads to
        // getFreshToken.
        return tokenStoreRepository.getToken()?.also { NetworkLog.d("GetToken V2 - token string available, return cached one!") }
            ?:  run {
                NetworkLog.d("GetToken V2 - token string NOT available, getFreshToken()")
                getFreshToken()
            }
    }

    private suspend fun refreshToken(): String = withContext(Dispatchers.IO) {
        NetworkLog.d("ApigeeRepository - refreshToken...")
        try {
            val dat = datFlow.value
            // A blank DAT is only logged and decoding still runs. An IllegalArgumentException
            // raised there is caught at the end and yields an empty string.
            if (dat.isBlank()) {
                TmoLog.w("No DAT")
            }

            val jwt = JwtDecoder.fromEncodedString(dat)
            // Without a confirmation claim the method returns an empty string before making any
            // network call.
            val cnf = jwt.payload.device?.cnf ?: return@withContext ""
            val path = "oauth2/v6/tokens"
            val baseUrl = apigeeBaseUrlFlow.value
            // The base URL is joined with no separator, so it needs a trailing slash. The result
            // is used for logging and stored with the token; the requests themselves go through
            // apigeeService.
            val url = "$baseUrl$path"

            // Both calls run synchronously on the IO dispatcher. The OpenID configuration is
            // fetched even when the token response is unusable.
            val tokenResult = apigeeService.getToken(TokenRequestBody(apigeeClientIdFlow.value, cnf)).execute()
            val openIdConfig = apigeeService.getOpenIDConfig().execute()
            var jwt1 = ""

            tokenResult.body()?.also { result ->

                NetworkLog.d("ApigeeRepository got fresh token from server($url)")

                openIdConfig.body()?.let { openIdConfigResult->
                    NetworkLog.d("ApigeeRepository got OpenIdConfig from server: $openIdConfigResult")
                    apigeeService.getJWKS(openIdConfigResult.jwks_uri).execute().body()?.let { jwksResult ->
                        val verifyStatus = TokenUtils.verifyToken(result.id_token, openIdConfigResult, jwksResult)
                        // Both success states save and return the token. FAIL, a missing
                        // configuration body and a missing JWKS body all leave jwt1 empty.
                        when (verifyStatus) {
                            ApigeeAuthResult.TokenVerifyStatus.SUCCESS -> {
                                NetworkLog.d("ApigeeRepository saving trusted fresh token")
                                tokenStoreRepository.saveToken(result.id_token, url)
                                jwt1 = result.id_token
                            }
                            ApigeeAuthResult.TokenVerifyStatus.SUCCESS_WITHOUT_TRUST -> {
                                NetworkLog.d("ApigeeRepository saving non trusted fresh token")
                                tokenStoreRepository.saveToken(result.id_token, url)
                                jwt1 = result.id_token
                            }
                            ApigeeAuthResult.TokenVerifyStatus.FAIL -> {
                                NetworkLog.d("ApigeeRepository could NOT get fresh token :(")
                            }
                        }
                    }
                }
            } ?: run {
                // Reached only when the token response has no body.
                NetworkLog.d("ApigeeRepository could NOT get fresh token :( returning empty string.")
                jwt1 = ""
            }
            jwt1
        }catch (ex: IllegalArgumentException) {
            TmoLog.e(ex.toString())
            ""
        }
    }
}
