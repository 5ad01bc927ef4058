/*
 * Holds encrypted text together with the initialization vector needed to decrypt it.
 */
package com.valsaro.core.connections.auth.apigee.data

import kotlinx.serialization.Serializable

@Serializable
data class EncryptionResult(
    val encryptedString: String,
    val initVector: ByteArray
)
