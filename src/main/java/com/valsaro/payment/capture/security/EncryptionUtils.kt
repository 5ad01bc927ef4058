/*
 * Encrypts a string such as a card number with an RSA public key whose kty, n and e fields are
 * URL-safe Base64. It uses OAEP with SHA-256 for both the digest and MGF1, and returns the
 * ciphertext as lowercase hex. Any failure is logged and yields an empty string rather than an
 * exception.
 */
package com.valsaro.payment.capture.security

import com.valsaro.payment.capture.domain.PublicKey
import com.valsaro.payment.capture.utils.PSdkLog

import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAPublicKeySpec
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

private fun decodeUrlBase64(value: String): ByteArray {
    return Base64.getUrlDecoder().decode(value)
}

// Two-digit lowercase hex of a single byte
private fun Byte.toHex(): String = "%02x".format(this)

fun encryptString(number: String, publicKey: PublicKey): String {
    return try {
        // Turning the bytes into hex and parsing in base 16 reads the modulus as unsigned. For
        // example, bytes 0x80 0x01 give 32769, not a negative value.
        val modulus = BigInteger(
            decodeUrlBase64(publicKey.n)
                .joinToString("") { it.toHex() },
            16
        )
        // Read as signed two's-complement bytes, unlike the modulus. For example, bytes 0x01 0x00
        // 0x01 give 65537.
        val exponent = BigInteger(decodeUrlBase64(publicKey.e))
        val pubKey = KeyFactory.getInstance(publicKey.kty)
            .generatePublic(RSAPublicKeySpec(modulus, exponent))
        val oaepParams =
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        val cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pubKey, oaepParams)
        // Kotlin's toByteArray encodes the string as UTF-8 by default.
        val encrypted = cipher.doFinal(number.toByteArray())
        encrypted.joinToString("") { it.toHex() }
    } catch (e: Exception) {
        PSdkLog.e("AddNewCard", "Error Encrypting card number: ${e.message}")
        ""
    }
}
