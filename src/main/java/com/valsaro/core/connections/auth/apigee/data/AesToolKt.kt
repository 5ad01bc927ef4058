package com.valsaro.core.connections.auth.apigee.data

/**
 * This class stores the result from Encryption of plain text to cipher text
 * encryptedString is the encrypted plain text
 * initVector is a byteArray used to decrypt the cipher text
 */
data class EncryptionResult(val encryptedString: String, val initVector: ByteArray)
