package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

object ShieldSignature {
    const val UTF_8 = "UTF-8"
    /**
     * Compute the hash for the specified data assigned, for example a url.
     *
     * @param algorithm  hashAlgorithm the anount which determines which algorithm to use.
     * @param data     hashData the data on which we calculate the signature.
     * @return Return's the hash signature
     */
    @JvmStatic
    @Keep
    fun getHash(algorithm: HashAlgorithm, data: String): String {
        // Each hex digit encodes 4 bits, e.g. SHA-256 gives 256 / 4 = 64 characters.
        val hexCharPerByte = algorithm.digestSize / 4
        val digest = MessageDigest.getInstance(algorithm.algorithmName)
        val hash = digest.digest(data.toByteArray(Charset.forName(UTF_8)))
        // Zero-padding keeps leading zero bytes, which BigInteger would otherwise drop from the
        // hex text.
        return String.format("%0" + hexCharPerByte + "x", BigInteger(1, hash))
    }

    /**
     * Compute the hash base64 for the specified data assigned
     *
     * @param algorithm  hashAlgorithm the anount which determines which algorithm to use.
     * @param data     hashData the data on which we calculate the signature.
     * @return Return's the hash base64 signature
     */
    @JvmStatic
    @Keep
    fun getHashWithBase64(algorithm: HashAlgorithm, data: String): String {
        val digest = MessageDigest.getInstance(algorithm.algorithmName);
        val value = digest.digest(data.toByteArray(Charset.forName(UTF_8)))
        val encode = Base64.encode(value, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // Encodes without padding characters and without line-wrap or trailing newlines.
        return String(encode, Charset.forName(UTF_8));
    }

    @Keep
    enum class HashAlgorithm(
        val algorithmName: String,
        val digestSize: Int
    ) {
        /**
         * digestSize is in bits and sets the hex length in getHash.
         */
        SHA1("SHA-1", 160),
        SHA256("SHA-256", 256),
        SHA384("SHA-384", 384),
        SHA512("SHA-512", 512);
    }
}
