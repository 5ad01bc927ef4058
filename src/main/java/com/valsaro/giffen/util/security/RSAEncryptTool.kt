package com.valsaro.giffen.util.security

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts the identity data of a credit check (SSN, date of birth, document number) with the
 * service's RSA public key, so only the service can read them.
 */
class RSAEncryptTool {

    /**
     * [publicKey] is the Base64 X.509 key the service gave and [algorithm] its cipher
     * transformation (e.g. "RSA/ECB/PKCS1Padding"); gives the Base64 cipher text.
     */
    fun encryptStringByRSA(publicKey: String, plainText: String, algorithm: String): String {
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
        val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
