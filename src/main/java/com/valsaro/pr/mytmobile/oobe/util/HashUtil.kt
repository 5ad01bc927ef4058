/*
 * Produces the lowercase hex digest of a string's UTF-8 bytes using the chosen MessageDigest
 * algorithm, and treats null input as an empty string. On any exception it logs and returns a
 * string of zeros of the same length, so callers always get digestSize / 4 characters.
 */
package com.valsaro.pr.mytmobile.oobe.util

import com.valsaro.pr.androidcommon.log.TmoLog
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

object HashUtil {

    @Suppress("SpellCheckingInspection")
    enum class HashAlgorithm(val algorithmName: String, val digestSize: Int) {
        SHA1("SHA-1", 160),
        SHA256("SHA-256", 256),
        SHA384("SHA-384", 384),
        SHA512("SHA-512", 512)
    }

    fun getHash(algorithm: HashAlgorithm, data: String?): String {
        var rValue: String

        val hashParam = data ?: ""
        val numCharacters = algorithm.digestSize / 4

        try {
            val md = MessageDigest.getInstance(algorithm.algorithmName)
            val rValueBytes = md.digest(hashParam.toByteArray(Charset.forName("UTF-8")))
            // BigInteger drops leading zero bytes, so the zero padding restores the full width:
            // for SHA256, 256 / 4 = 64, which gives the format %064x.
            val format = "%0" + numCharacters + "x"
            rValue = String.format(format, BigInteger(1, rValueBytes))
        } catch (ex: Exception) {
            TmoLog.e("getHash exception: $ex")
            var result = CharArray(numCharacters) { '0' }
            rValue = String(result)
        }

        return rValue
    }
}
