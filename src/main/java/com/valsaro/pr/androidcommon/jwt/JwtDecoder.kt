package com.valsaro.pr.androidcommon.jwt

import android.util.Base64
import com.valsaro.pr.androidcommon.jwt.model.Jwt
import kotlinx.serialization.json.Json

/**
 * Reads a JWT ("header.payload.signature", each part Base64url) without checking its signature.
 */
object JwtDecoder {

    private val json = Json { ignoreUnknownKeys = true }

    private fun decodePart(part: String): String =
        String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)

    /** The payload of [encoded] as JSON text. */
    @JvmStatic
    fun decodePayload(encoded: String): String {
        val parts = encoded.split('.')
        require(parts.size >= 2) { "Not a JWT: expected header.payload[.signature]" }
        return decodePart(parts[1])
    }

    /** Decodes the header and payload of [encoded]; the signature is kept as given. */
    @JvmStatic
    fun fromEncodedString(encoded: String): Jwt {
        val parts = encoded.split('.')
        require(parts.size >= 2) { "Not a JWT: expected header.payload[.signature]" }
        return Jwt(
            raw = encoded,
            header = json.decodeFromString(decodePart(parts[0])),
            payload = json.decodeFromString(decodePart(parts[1])),
            signatureDigest = parts.getOrElse(2) { "" }
        )
    }
}
