/*
 * Uses ApigeeAPIService to request tokens and to check token signatures against the service's
 * published keys. Calls run synchronously with execute(). Token and discovery calls turn a non-2xx
 * reply into an ApigeeException carrying the code and error body. verifyToken works in a fixed
 * order: it derives the discovery URL and compares issuer hosts, then downloads the JWKS, then
 * picks a key and checks the signature.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import android.net.Uri
import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.androidcommon.jwt.model.Jwt
import com.valsaro.pr.network.apigee.network.tokenservice.ApigeeAPIService
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeException
import com.valsaro.pr.network.apigee.tokenservice.model.TokenRequestBody
import com.valsaro.pr.network.apigee.model.TokenResponse
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.JWKS
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.OpenIDConfig
import com.valsaro.pr.network.apigee.tokenservice.model.jwt.SignatureAlgorithm
import com.valsaro.pr.network.utils.NetworkLog
import com.valsaro.pr.network.utils.TokenUtils
import retrofit2.Response

internal class ApigeeRepositoryImpl(
    private val apiService: ApigeeAPIService
) : ApigeeRepository {

    /**
     * It gets json from ${AUTH_URL}.well-known/openid-configuration.
     */
    @Throws(Exception::class)
    private fun fetchOpenIdConfig(url: String): Response<OpenIDConfig> {
        val parsedURL = Uri.parse(url)
        var rootURL = "${parsedURL.scheme}://${parsedURL.authority}/"

        for (index in 0 until parsedURL.pathSegments.size - 1) {
            rootURL = "$rootURL${parsedURL.pathSegments[index]}/"
        }

        val openIdConfigurationURL = Uri.parse(rootURL).buildUpon()
            .appendPath(".well-known")
            .appendPath("openid-configuration")
            .build()
            .toString()

        val response = apiService.getOpenIDConfig(openIdConfigurationURL).execute()

        if (!response.isSuccessful) {
            throw ApigeeException(response.code(), response.errorBody()?.string())
        }

        return response
    }

    @Throws(ApigeeException::class)
    override suspend fun getApigeeToken(
        url: String,
        tokenRequestBody: TokenRequestBody
    ): Response<TokenResponse> {
        // execute() blocks the current thread until the reply arrives, and a non-2xx status
        // becomes an ApigeeException instead of being returned.
        val response = apiService.getApigeeToken(url, tokenRequestBody).execute()

        if (!response.isSuccessful) {
            throw ApigeeException(response.code(), response.errorBody()?.string())
        }

        return response
    }

    /**
     * Assures that token is valid and isn't modified by intruder
     */
    override suspend fun verifyToken(rawToken: String, authUrl: String): ApigeeAuthResult.TokenVerifyStatus {

        // The token is split by hand so that the signing input and the signature stay as raw
        // base64url text. An exception from JwtDecoder is outside both try blocks and reaches the
        // caller.
        val stringComponents: List<String> = rawToken.split(".")
        val jwt: Jwt = JwtDecoder.fromEncodedString(rawToken)
        val issuerInToken = jwt.payload.iss // iss contains url to Apigee Open ID endpoint

        val jwks: JWKS = try {

            val openIDConfig = fetchOpenIdConfig(authUrl).body()
            var jwksUri: String? = null

            // let's fast check if name of the hosts are the same
            if (openIDConfig != null) {
                val hostInToken = Uri.parse(issuerInToken).host
                val hostInOIDCconfig = Uri.parse(openIDConfig.issuer).host
                NetworkLog.d("verifyToken() hostInOIDCconfig: $hostInOIDCconfig hostInToken: $hostInToken")
                if (hostInOIDCconfig != hostInToken) {
                    // This return leaves verifyToken itself, so both the JWKS download and the
                    // signature check are skipped.
                    return ApigeeAuthResult.TokenVerifyStatus.FAIL
                }
            }

            if (openIDConfig != null) {
                NetworkLog.d("verifyToken() jwks_uri: ${openIDConfig.jwks_uri}")
                jwksUri = openIDConfig.jwks_uri
            }

            // If the discovery body was null, jwksUri stays null and the !! throws into the catch
            // below. A null JWKS body does the same.
            val jwksResponse = apiService.getJWKS(jwksUri!!).execute()
            jwksResponse.body()!!

        } catch (e: Exception) {
            // Any network, HTTP or null failure while loading keys ends here with
            // SUCCESS_WITHOUT_TRUST rather than FAIL.
            NetworkLog.e("verifyToken() error:$e")
            return ApigeeAuthResult.TokenVerifyStatus.SUCCESS_WITHOUT_TRUST
        }

        return try {

            // From here any exception yields FAIL, including no key matching the header, a missing
            // or unsupported alg, or a token with fewer than three segments.
            val jwk = TokenUtils.getJWK(jwks, jwt.header)
            val key = TokenUtils.getPublicKey(jwk)
            val signatureAlgorithm: SignatureAlgorithm = SignatureAlgorithm.forName(jwt.header.alg!!)
            // The signed input is the header and payload rejoined with a dot, and the third
            // segment is the signature.
            val validFirstSegment = stringComponents[0] + "." + stringComponents[1]

            if (TokenUtils.isSignatureValid(
                    signatureAlgorithm,
                    key,
                    validFirstSegment,
                    stringComponents[2]
                )
            ) {
                ApigeeAuthResult.TokenVerifyStatus.SUCCESS
            } else {
                ApigeeAuthResult.TokenVerifyStatus.FAIL
            }

        } catch (e: Exception) {
            NetworkLog.e("verifyToken() error:$e")
            ApigeeAuthResult.TokenVerifyStatus.FAIL
        }
    }
}
