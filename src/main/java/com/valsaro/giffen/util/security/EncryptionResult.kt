package com.valsaro.giffen.util.security

/**
 * Cipher text (Base64) of an AES encryption and the initialization vector needed to decrypt it.
 */
class EncryptionResult(val encryptedString: String, val initVector: ByteArray)
