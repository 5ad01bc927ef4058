package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AesEncryptionConfigDataDto(
    @SerialName("aes_iteration")
    val aesIteration: Int? = null,
    @SerialName("aes_iv")
    val aesIv: String? = null,
    @SerialName("aes_psw")
    val aesPsw: String? = null,
    @SerialName("aes_salt")
    val aesSalt: String? = null
)
