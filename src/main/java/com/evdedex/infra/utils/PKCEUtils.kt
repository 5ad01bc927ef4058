package com.evdedex.infra.utils

import android.util.Base64
import com.evdedex.infra.model.PKCEParams
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEEncrypter
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.ECDHEncrypter
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.RSAKey
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * PKCE (RFC 7636) parameters: a random code verifier, its S256 challenge, and the verifier sealed
 * as a JWE for the IdP's key, so only the IdP can read it.
 */
object PKCEUtils {

    private const val VERIFIER_BYTES = 32
    private val random = SecureRandom()

    /** Throws when the key can't encrypt (unsupported key type or a failed encryption). */
    @JvmStatic
    fun generatePKCEParams(kId: String, jwk: JWK): PKCEParams {
        val bytes = ByteArray(VERIFIER_BYTES)
        random.nextBytes(bytes)
        val verifier = base64Url(bytes)
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        return PKCEParams(encrypt(verifier, kId, jwk), challenge)
    }

    private fun encrypt(verifier: String, kId: String, jwk: JWK): String {
        val (algorithm, encrypter: JWEEncrypter) = when (jwk) {
            is RSAKey -> JWEAlgorithm.RSA_OAEP_256 to RSAEncrypter(jwk)
            is ECKey -> JWEAlgorithm.ECDH_ES to ECDHEncrypter(jwk)
            else -> throw IllegalArgumentException("Unsupported key type ${jwk.keyType}")
        }
        val header = JWEHeader.Builder(algorithm, EncryptionMethod.A256GCM).keyID(kId).build()
        val jwe = JWEObject(header, Payload(verifier))
        jwe.encrypt(encrypter)
        return jwe.serialize()
    }

    private fun base64Url(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
