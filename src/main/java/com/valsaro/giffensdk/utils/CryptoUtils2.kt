/*
 * AES-256-CBC string encryption keyed by session id and Pacific-time date, plus UUID and Base64
 * helpers. encrypt and decrypt both get their key and IV from deriveKey, so text decrypts only
 * with the same session id on the same Pacific calendar day.
 */
package com.valsaro.giffensdk.utils

import android.os.Build
import android.util.Base64

import androidx.annotation.RequiresApi

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun generateUuid(): String = UUID.randomUUID().toString()

/**
 * Decodes with Base64.DEFAULT and reads the bytes as UTF-8; malformed input makes Base64.decode
 * throw IllegalArgumentException.
 */
fun String.decodeBase64(): String {
    val decodedBytes: ByteArray = Base64.decode(this, Base64.DEFAULT)
    val decodedString = String(decodedBytes, Charsets.UTF_8)
    return decodedString
}


@RequiresApi(Build.VERSION_CODES.O)
fun decrypt(strToDecrypt: String?, sessionId: String): String? {
    val (tempkey, tempIV) = deriveKey(sessionId)
    val key = tempkey
    val IV = tempIV

    // The ciphertext is expected in the NO_WRAP Base64 form that encrypt produces.
    val decodedKey = Base64.decode(strToDecrypt, Base64.NO_WRAP)
    val secretKeySpec = SecretKeySpec(key, "AES")
    val IVBytes = IV.toByteArray(StandardCharsets.UTF_8)

    // copyOf(16) zero-pads or truncates to the 16-byte AES block; session "abc" gives IV text
    // "YWJjB", five bytes plus eleven zeros.
    val ivSpec =
        IvParameterSpec(IVBytes.copyOf(16))
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
    val decrypted = cipher.doFinal(decodedKey)

    return String(decrypted, StandardCharsets.UTF_8)
}

@RequiresApi(Build.VERSION_CODES.O)
fun encrypt(content: String, sessionid: String): String? {

    val (tempkey, tempIV) = deriveKey(sessionid)
    val key = tempkey
    val IV = tempIV

    val keyBytes = content.toByteArray(StandardCharsets.UTF_8)
    val secretKeySpec = SecretKeySpec(key, "AES")

    val IVBytes = IV.toByteArray(StandardCharsets.UTF_8)
    val ivSpec = IvParameterSpec(IVBytes.copyOf(16))

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)

    val encrypted = cipher.doFinal(keyBytes)

    // NO_WRAP keeps the result on one line, matching decrypt's decoding.
    val encodedKey = Base64.encodeToString(encrypted, Base64.NO_WRAP)

    return encodedKey
}

@RequiresApi(Build.VERSION_CODES.O)
fun deriveKey(sessionId: String): Pair<ByteArray, String> {
    // Base64 encode the session ID, then append "B"
    val encodedSession = Base64.encodeToString(sessionId.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP) + "B"

    // Get the current date in the US Pacific timezone
    val formattedDate = run {
        val estZoneId = ZoneId.of("America/Los_Angeles")
        val now = ZonedDateTime.now(estZoneId)
        // Yields eight digits (month, day, four-digit year), so the key changes at Pacific
        // midnight.
        now.toLocalDate().format(DateTimeFormatter.ofPattern("MMddyyyy"))
    }

    // Base64 encode the formatted current date
    val encodedKey = Base64.encodeToString(formattedDate.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    // Concatenate the Base64 encoded date and the encoded session ID
    val combined = encodedKey + encodedSession

    // The SHA-256 hash of the combined value is used as the encryption key
    val sha256Bytes = MessageDigest.getInstance("SHA-256").digest(combined.toByteArray(StandardCharsets.UTF_8))

    // Returns the 32-byte digest, which makes the key AES-256, and the encoded session string that
    // callers turn into the IV.
    return Pair(sha256Bytes, encodedSession)
}
