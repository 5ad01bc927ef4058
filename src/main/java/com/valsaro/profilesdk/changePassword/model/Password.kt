/*
 * Holds both passwords as RSA-encrypted strings; createPasswordInstance encrypts each plain value
 * with the given public key and wraps both results in one Password.
 */
package com.valsaro.profilesdk.changePassword.model

import com.valsaro.commonssdk.utils.RSAEncryption
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

data class Password(
    val newPassword: String,
    val oldTempPassword: String
) {
    companion object {
        @Throws(CustomException.EncryptionException::class)
        fun createPasswordInstance(
            aNewPassword: String,
            anOldTempPassword: String,
            publicKey: String
        ): Password {
            // Both values use the same key, and an exception from either call means no Password is
            // returned.
            val encryptedNewPassword = RSAEncryption.encryptString(aNewPassword, publicKey)
            val encryptedOldTempPassword =
                RSAEncryption.encryptString(anOldTempPassword, publicKey)
            return Password(encryptedNewPassword, encryptedOldTempPassword)
        }
    }
}
