/*
 * Wraps an AES/GCM key held in the Android KeyStore to turn strings into Base64 ciphertext plus an
 * IV, and back again. Creating the tool loads the key store and generates the key if its alias is
 * missing, so both encrypt and decrypt can fetch the key by alias without further checks.
 * Encryption lets the cipher choose the IV and returns it beside the ciphertext. Decryption needs
 * that same IV and rebuilds the GCM spec around it.
 */
package com.valsaro.core.connections.auth.apigee.data

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import kotlin.text.Charsets.UTF_8

/**
 * Encrypts and decrypts strings with an AES/GCM key kept in the Android KeyStore
 * under the alias "ApigeeTokenStoreKey". The key is created on first use.
 */
internal class AesTool {
    /**
     * All methods share this one instance, and it must be loaded in init before any alias or key
     * lookup works.
     */
    private var keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")

    companion object {
        // Used only when rebuilding the GCM spec for decryption. 128 bits is a 16-byte
        // authentication tag that must match the one produced at encryption.
        const val AUTHENTICATION_TAG_LENGTH_BITS = 128
        private const val AndroidKeysAlgorithm = KeyProperties.KEY_ALGORITHM_AES
        private const val AndroidBlockMode = KeyProperties.BLOCK_MODE_GCM
        private const val AndroidEncryptionPadding = KeyProperties.ENCRYPTION_PADDING_NONE
        // Resolves to AES/GCM/NoPadding, the only block mode and padding the generated key
        // permits, so the cipher transform has to match them.
        private const val AndroidTransform = "$AndroidKeysAlgorithm/$AndroidBlockMode/$AndroidEncryptionPadding"
        private const val AndroidSecurity = "AndroidKeyStore"
        private const val AppsKeyStore = "ApigeeTokenStoreKey"
    }

    init {
        // The Android KeyStore must be loaded, here with no parameter, before containsAlias or
        // getKey can be called.
        keyStore.load(null)
        ensureKey(keyStore, AppsKeyStore)
    }

    // Creates the AES key when the given alias is not yet in the key store
    fun ensureKey(keyStore: KeyStore, alias: String) {
        if (!keyStore.containsAlias(alias)) {
            Log.d("TMO_AesTool", "createNewKey() not containsAlias:$alias")
            createNewKey()
        } else {
            Log.d("TMO_AesTool", "createNewKey() containsAlias:$alias")
        }
    }

    /**
     * Always generates under the AppsKeyStore alias; generateKey stores the key in the Android
     * KeyStore, so the returned key is not kept.
     */
    private fun createNewKey() {
        val keyGenerator = KeyGenerator.getInstance(AndroidKeysAlgorithm, AndroidSecurity)

        val builder = KeyGenParameterSpec.Builder(
            AppsKeyStore,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(AndroidBlockMode)
            .setEncryptionPaddings(AndroidEncryptionPadding)
            .build()
        keyGenerator.init(builder)
        keyGenerator.generateKey()
    }

    fun encryptStringByAES(plainText: String): EncryptionResult {
        val secKey: Key = keyStore.getKey(AppsKeyStore, null)

        val cipher = Cipher.getInstance(AndroidTransform)
        // No IV is passed, so the cipher generates a new one for each call, and it is read on the
        // next line.
        cipher.init(Cipher.ENCRYPT_MODE, secKey)

        val initVector = cipher.iv

        val byteArrayOutputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(
            byteArrayOutputStream, cipher
        )
        @Suppress("SpellCheckingInspection")
        cipherOutputStream.write(plainText.toByteArray(UTF_8))
        // Closing finishes the cipher, which writes the last bytes and the GCM tag; reading the
        // buffer before close would leave them out.
        cipherOutputStream.close()

        val encryptedBytes = byteArrayOutputStream.toByteArray()

        // The flag used here matches the one decryptStringByAES uses to decode. The raw IV is
        // returned for the caller to store.
        return EncryptionResult(Base64.encodeToString(encryptedBytes, Base64.DEFAULT), initVector)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun decryptStringByAES(encryptedText: String, ivByteArray: ByteArray): String {
        val sKey: Key = keyStore.getKey(AppsKeyStore, null)
        // Pass the initialization vector by using the GCM spec
        val cipherInput = Cipher.getInstance(AndroidTransform)
        // The IV must be the one that encryptStringByAES returned for this exact ciphertext.
        cipherInput.init(
            Cipher.DECRYPT_MODE,
            sKey,
            GCMParameterSpec(AUTHENTICATION_TAG_LENGTH_BITS, ivByteArray)
        )

        // Decode the Base64 encrypted String to bytes
        val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
        val cipherInputStream = CipherInputStream(
            ByteArrayInputStream(encryptedBytes),
            cipherInput
        )
        val outputStream = ByteArrayOutputStream()
        // Reads the plaintext one byte at a time, and -1 marks the end of the stream.
        while (true) {
            val nextByte = cipherInputStream.read()
            if (nextByte == -1) {
                break
            }
            outputStream.write(nextByte)
        }
        outputStream.close()
        // Decodes as UTF-8, the same encoding encryptStringByAES used for the plain text.
        return outputStream.toString(StandardCharsets.UTF_8.displayName())
    }
}
