/*
 * Turns a dot-separated token string into a JWToken. The first two segments are decoded as
 * URL-safe Base64 and parsed as JSON into the header and payload. The third segment is kept as is,
 * and the input string is stored as raw.
 */
package com.valsaro.core.common.datamodule.jwt

import android.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class JWToken(val raw: String, val header: JwtHeader, val payload: JwtPayload, val signatureDigest: String) {

    companion object {
        private fun decodeBase64(encodeString: String): String {
            val decodedValue =
                try {
                    String(Base64.decode(encodeString, Base64.URL_SAFE))
                } catch (e: Exception) {
                    ""
                }
            return decodedValue
        }

        fun fromTokenEncodedString(tokenString: String): JWToken {
            // Fewer than two dots makes the indexing below throw IndexOutOfBoundsException; any
            // segments after the third are ignored.
            val components = tokenString.split(".")
            val decode_header = decodeBase64(components[0])
            val decode_payload = decodeBase64(components[1])
            val decode_signature_digest = components[2]
            val _payload = Json { ignoreUnknownKeys = true }.decodeFromString<JwtPayload>(decode_payload)
            val _header = Json { ignoreUnknownKeys = true }.decodeFromString<JwtHeader>(decode_header)
            return JWToken(tokenString, _header, _payload, decode_signature_digest)
        }
    }
}
