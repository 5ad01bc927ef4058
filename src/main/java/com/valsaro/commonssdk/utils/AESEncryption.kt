package com.valsaro.commonssdk.utils

import android.util.Base64

import androidx.annotation.Keep

import java.security.MessageDigest
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESEncryption {
    // Concatenates two byte arrays into a single array
    fun concat(a: ByteArray, b: ByteArray): ByteArray = ByteArray(a.size + b.size).apply {
        System.arraycopy(a, 0, this, 0, a.size)
        System.arraycopy(b, 0, this, a.size, b.size)
    }

    // Encrypts a plaintext string using AES-256-CBC with a randomly generated salt
    // Compatible with OpenSSL's -aes-256-cbc format
    @Keep
    fun encrypt(secretKey: String, input: String): String {
        val magic = "Salted__".toByteArray() // OpenSSL salt header
        val passwordBytes = secretKey.toByteArray()
        val salt = SecureRandom().generateSeed(8) // 8-byte random salt
        val plainTextBytes = input.toByteArray()

        // Combine the password and salt for PBKDF1-style key derivation
        val keyAndIv = concat(passwordBytes, salt)

        // Derive 48 bytes (32 for key, 16 for IV) using MD5 iterations
        var derivedBytes = ByteArray(0)
        var factor = ByteArray(0)
        val digest = MessageDigest.getInstance("MD5")
        var i = 0
        while (i < 3 && derivedBytes.size < 48) {
            factor = digest.digest(concat(factor, keyAndIv))
            derivedBytes = concat(derivedBytes, factor)
            i++
        }

        // Split derived bytes into AES key (256-bit = 32 bytes) and IV (16 bytes)
        val keyBytes = derivedBytes.copyOfRange(0, 32)
        val ivBytes = derivedBytes.copyOfRange(32, 48)

        val keySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        // Initialize cipher for encryption using AES/CBC/PKCS5Padding with derived IV
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(ivBytes))
        val encrypted = cipher.doFinal(plainTextBytes)

        // Final payload format: "Salted__" + 8-byte salt + ciphertext
        val payload = concat(concat(magic, salt), encrypted)

        // Encode the encrypted payload to Base64 for transmission
        return Base64.encodeToString(payload, Base64.DEFAULT)
    }
}
