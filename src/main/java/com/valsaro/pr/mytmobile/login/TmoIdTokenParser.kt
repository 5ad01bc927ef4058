/*
 * Extracts ID token claims from an access token by taking the JWT stored under the configured
 * type, decoding its payload and deserializing it into TmoIdToken. It returns null when that JWT
 * is absent or empty, or when decoding or parsing throws.
 */
package com.valsaro.pr.mytmobile.login

import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.login.models.TmoIdToken
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object TmoIdTokenParser {
    fun getIdToken(accessToken: AccessToken): TmoIdToken? {
        val jwt = accessToken.idTokens[TmoIdConfig.getJWTType()]?.takeIf { it.isNotEmpty() }
        return try {
            jwt?.let { JwtDecoder.decodePayload(it) }
                ?.let { Json { ignoreUnknownKeys = true }.decodeFromString<TmoIdToken>(it) }
        } catch (e: Exception) {
            TmoLog.e("<Login> Jwt object was invalid, parsing failed. $e")
            null
        }
    }
}
