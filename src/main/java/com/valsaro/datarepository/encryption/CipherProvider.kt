package com.valsaro.datarepository.encryption

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Provides your `encrypt` and `decrypt` ciphers using a specific `secret key`
 */
class CipherProvider {

    companion object {
        const val KEY_NAME = "Key_Alias"
        const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
        const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
    }

    /**
     * AndroidKeyStore needs load(null) before entries can be read.
     */
    private val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        .apply { load(null) }
    /**
     * Randomized encryption is required, so encrypt may not supply its own IV; the keystore
     * generates one.
     */
    private val keyGenSpec = KeyGenParameterSpec.Builder(
        KEY_NAME,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(BLOCK_MODE)
        .setEncryptionPaddings(PADDING)
        .setUserAuthenticationRequired(false)
        .setRandomizedEncryptionRequired(true)
        .build()

    /**
     * Based on the [keyGenSpec] that defines a symmetric encryption key to generate a secret
     * `key`
     * @return a [SecretKey] instance
     */
    private fun generateSecretKey(): SecretKey {
        // Generating with the AndroidKeyStore provider stores the key under KEY_NAME, so later
        // lookups find it.
        return KeyGenerator.getInstance(ALGORITHM, ANDROID_KEY_STORE).apply {
            init(keyGenSpec)
        }.generateKey()
    }

    /**
     * The secret key used for encrypting and decrypting cipher. It is automatically generated
     * if it not exists
     * @return a [SecretKey] instance
     */
    private fun getOrCreateSecretKey(): SecretKey {
        // Reuses the stored key when present; only a missing entry creates a new one. A new key
        // cannot decrypt data written under an earlier key.
        return (keyStore.getEntry(KEY_NAME, null) as? KeyStore.SecretKeyEntry)?.secretKey
            ?: generateSecretKey()
    }

    /**
     * @return a [Cipher] in `DECRYPT_MODE`
     * @param iv is required in `DECRYPT_MODE`
     */
    fun decryptCipher(iv: ByteArray): Cipher {
        // The IV must be the one returned by the encrypting cipher, otherwise the first block or
        // padding check fails.
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(), IvParameterSpec(iv))
        }
    }

    /**
     * @return a [Cipher] in `ENCRYPT_MODE`
     */
    fun getEncryptCipher(): Cipher {
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
        }
    }
}
