/*
 * Serializable DTO for the Pririmex config section. Every property is nullable and defaults to
 * null, so absent keys deserialize without error. `SerialName` maps the snake_case keys, and
 * `services` keeps its own name as the key.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PririmexConfigDto(
    @SerialName("aes_encryption")
    val aesEncryption: AesEncryptionConfigDataDto? = null,
    @SerialName("brand_id")
    val brandId: String? = null,
    @SerialName("intercept_ids")
    val interceptIds: InterceptIDConfigDataDto? = null,
    @SerialName("project_id")
    val projectId: String? = null,
    @SerialName("public_key_pem_string")
    val publicKeyPemString: String? = null,
    val services: PririmexServicesConfigDataDto? = null
)
