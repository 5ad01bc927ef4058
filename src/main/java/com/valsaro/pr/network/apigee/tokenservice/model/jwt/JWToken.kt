package com.valsaro.pr.network.apigee.tokenservice.model.jwt

import android.util.Base64
import com.valsaro.pr.network.utils.NetworkLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.nio.charset.StandardCharsets

/**
 * The id_token field contains a token that is a Base64 encoded JSON Web Token (JWT)
 * formed by concatenating the encoded form of a JWT header, a JWT body, and a signature digest.
 * The parts are joined with ".".
 */
@Serializable
internal data class JWToken(
    val idTokenHeader: IdTokenHeader,
    val idTokenBody: IdTokenBody,
    val signatureDigest: String
) {

    companion object {
        /**
         * Decodes this Base64 string into a UTF-8 String, or returns an empty string if decoding fails.
         */
        private fun String.decodeBase64(): String {
            return try {
                NetworkLog.d("decodeToString()encodeString:$this")
                Base64.decode(this, Base64.URL_SAFE).toString(StandardCharsets.UTF_8)
            } catch (e: Exception) {
                NetworkLog.e("decodeToString() can't decode to String", e)
                ""
            }
        }

        /**
         * Instantiates a [JWToken] from its encoded string form.
         */
        fun fromTokenEncodedString(tokenString: String): JWToken {
            // Splitting on "." must yield at least three parts, or the index lookups below throw
            // IndexOutOfBoundsException. Any parts after the third are ignored.
            val parts: List<String> = tokenString.split(".")

            val headerDecoded: String = 0.let { parts[it] }.decodeBase64()
            val idTokenBodyDecoded: String = 1.let { parts[it] }.decodeBase64()
            // The signature stays in its encoded form so toTokenString can write it back
            // unchanged.
            val signature: String = 2.let { parts[it] }

            // Unknown JSON keys are skipped so extra claims don't fail parsing. A part that failed
            // to decode arrives as "", which decodeFromString rejects by throwing.
            val body: IdTokenBody =
                Json { ignoreUnknownKeys = true }.decodeFromString(idTokenBodyDecoded)
            val header: IdTokenHeader =
                Json { ignoreUnknownKeys = true }.decodeFromString(headerDecoded)

            return JWToken(header, body, signature)
        }
    }
}
