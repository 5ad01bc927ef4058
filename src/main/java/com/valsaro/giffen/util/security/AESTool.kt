package com.valsaro.giffen.util.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the values giffen keeps in its data stores (order status requests, scorecards) with an
 * AES/GCM key of the Android KeyStore, created on first use; the IVs are stored as Base64 text.
 */
class AESTool(context: Context) {

    private val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    private fun key(): Key {
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
            keyGenerator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            keyGenerator.generateKey()
        }
        return keyStore.getKey(KEY_ALIAS, null)
    }

    fun encryptStringByAES(plainText: String): EncryptionResult {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key())
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return EncryptionResult(Base64.encodeToString(encrypted, Base64.DEFAULT), cipher.iv)
    }

    fun decryptStringByAES(encryptedText: String, ivByteArray: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_LENGTH_BITS, ivByteArray))
        return String(cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT)), Charsets.UTF_8)
    }

    /** Base64 text of [bytes] (an IV), for a string preference. */
    fun encodeToString(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.DEFAULT)

    /** The bytes of Base64 text written by [encodeToString]. */
    fun decodeToString(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val KEY_ALIAS = "GiffenDataStoreKey"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val TAG_LENGTH_BITS = 128
    }
}
