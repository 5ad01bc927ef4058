package com.valsaro.commonssdk.utils

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA encryption of short secrets (passwords) with a server's public key, given as PEM or bare
 * Base64 X.509.
 */
@Keep
object RSAEncryption {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** The Base64 body of a PEM key: the BEGIN/END lines and all whitespace removed. */
    @JvmStatic
    fun prepareKeyForCrypto(key: String): String =
        key.replace(Regex("-----(BEGIN|END)[^-]*-----"), "").replace(Regex("\\s"), "")

    /** [plainText] encrypted with [publicKey], as Base64 without line breaks. */
    @JvmStatic
    @Throws(CustomException.EncryptionException::class)
    fun encryptString(plainText: String, publicKey: String): String {
        try {
            val keySpec = X509EncodedKeySpec(Base64.decode(prepareKeyForCrypto(publicKey), Base64.DEFAULT))
            val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            AsdkLog.e("RSAEncryption: encryption failed", e)
            throw CustomException.EncryptionException()
        }
    }
}
