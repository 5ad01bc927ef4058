package com.valsaro.pr.network.apigee.util

import android.content.Context
import com.valsaro.core.connections.auth.apigee.data.AesTool

/**
 * Encrypts the stored Apigee token with the AES/GCM key of the Android KeyStore (see [AesTool],
 * which holds the key; the key is made on first use).
 */
class AESTool(val context: Context) {

    private val aesTool by lazy { AesTool() }

    fun encryptStringByAES(plainText: String): EncryptionResult =
        aesTool.encryptStringByAES(plainText).let { EncryptionResult(it.encryptedString, it.initVector) }

    fun decryptStringByAES(encryptedText: String, ivByteArray: ByteArray): String =
        aesTool.decryptStringByAES(encryptedText, ivByteArray)

    /** The Base64 cipher text and the init vector needed to decrypt it. */
    class EncryptionResult(val enctryptedString: String, val initVector: ByteArray)
}
