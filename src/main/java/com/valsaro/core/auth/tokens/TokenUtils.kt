/*
 * Turns a JWT into a typed object: the second dot-separated segment is Base64 URL-safe decoded to
 * UTF-8 text, then parsed with a Json instance taken from Koin.
 */
package com.valsaro.core.auth.tokens

import android.util.Base64
import android.util.Log

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.koin.java.KoinJavaComponent

internal object TokenUtils {
    /**
     * Resolved from Koin when this object is first used, so a Json binding must already be
     * registered.
     */
    val json: Json = KoinJavaComponent.get(Json::class.java)

    inline fun <reified T> decodeJson(jsonString: String?): T? {
        return try {
            // Null or empty input returns null without parsing; only SerializationException is
            // caught, also yielding null.
            jsonString?.takeIf { it.isNotEmpty() }?.let { json.decodeFromString(it) }
        } catch (e: SerializationException) {
            Log.e("Utils", "Error decoding JSON", e)
            null
        }
    }

    fun getEncryptedJwtPayload(jwtToken: String?): String {
        // For "h.p.s" the payload part is "p".
        val parts = jwtToken?.split(".")
        // empty when the token is null or has no payload part
        return parts?.getOrNull(1) ?: ""
    }

    inline fun <reified T> getParsedJwtPayload(jwtToken: String?): T? {
        // An empty payload decodes to empty text, which decodeJson turns into null.
        return getEncryptedJwtPayload(jwtToken)
            .let { Base64.decode(it, Base64.URL_SAFE).toString(Charsets.UTF_8) }
            .let { decodeJson(it) }
    }
}
