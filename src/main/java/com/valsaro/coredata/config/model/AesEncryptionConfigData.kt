/*
 * Serializable AES settings: an iteration count plus IV, password and salt strings, all required
 * when decoding.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class AesEncryptionConfigData(
    val aesIteration: Int,
    val aesIv: String,
    val aesPsw: String,
    val aesSalt: String
)
