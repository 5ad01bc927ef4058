package com.valsaro.datarepository.encryption

import android.util.Base64

/**
 * Encrypts or decrypts information based on the `cipherProvider` you pass
 * in. You can 'store' the iv provided at the beginning of the text besides
 * the datastore and is required for decryption. In case necessary, the IV separator
 * is `,`
 */
class CipherEncryptionDecryption(
    private val cipherProvider: CipherProvider
) {
    fun decrypt(data: String): String {
        // Expects "iv,cipherText"; with no separator, destructuring throws
        // IndexOutOfBoundsException. Base64 never emits ',', so the first split is the boundary.
        val (iv, cipherText) = data.split(IV_SEPARATOR)
        val ivBytes = Base64.decode(iv, Base64.DEFAULT)
        val cipher = cipherProvider.decryptCipher(ivBytes)
        // doFinal throws if the key, IV or padding do not match those used by encrypt.
        val plainText = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))
        return String(plainText, Charsets.UTF_8)
    }

    fun encrypt(data: String): String {
        val cipher = cipherProvider.getEncryptCipher()
        // The cipher picks a fresh random IV each call, so it must be stored with the output for
        // decrypt.
        val encodedIV = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
        // Base64.DEFAULT wraps lines with '\n'; decode accepts them, so the round trip still
        // works.
        val encodedData = Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT)
        return "$encodedIV$IV_SEPARATOR$encodedData"
    }

    companion object {
        const val IV_SEPARATOR = ","
    }
}
