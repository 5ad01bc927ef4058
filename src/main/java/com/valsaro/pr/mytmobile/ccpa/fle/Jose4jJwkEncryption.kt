/*
 * Encrypts a string as a compact JWE for the first key in a JWK set whose use is enc, and prefixes
 * the result with {cipher}. The key's own algorithm picks the key-wrapping method, while content
 * encryption is always A256GCM. Any exception is logged and yields null, as does a key set with no
 * encryption key.
 */
package com.valsaro.pr.mytmobile.ccpa.fle

import com.valsaro.pr.androidcommon.log.TmoLog
import java.security.Key
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jwk.JsonWebKey
import org.jose4j.jwk.JsonWebKeySet

/**
 * Perform encryption using the 3rd party Jose4j library.
 */
object Jose4jJwkEncryption {
    // Picks the JWE key management algorithm matching the key type
    private fun getJweAlgorithm(key: Key): String? {
        return when (key.algorithm) {
            "RSA" -> "RSA-OAEP-256"
            "EC" -> "ECDH-ES+A256KW"
            else -> null
        }
    }


    fun encrypt(jwkPublicKeys: String, value: String): String? {
        return try {
            val jsonWebKeys = JsonWebKeySet(jwkPublicKeys).jsonWebKeys
            // The use check ignores case, and keys with no use are skipped because equals against
            // null is false.
            val publicKey = jsonWebKeys.firstOrNull { key: JsonWebKey ->
                // we can encrypt ONLY using keys intended for encryption
                "enc".equals(key.use, true)
            }

            return publicKey?.let { key ->
                val jwe: JsonWebEncryption = JsonWebEncryption().apply {
                    encryptionMethodHeaderParameter = "A256GCM"
                    algorithmHeaderValue = getJweAlgorithm(key.key)
                    setKey(key.key)
                    keyIdHeaderValue = key.keyId
                    contentTypeHeaderValue = "text/plain"
                    setPlaintext(value)
                }
                "{cipher}" + jwe.compactSerialization
            }
        } catch (e: Exception) {
            TmoLog.e("<CCPA> JOSE4J encryption failed with exception: $e")
            null
        }
    }
}
