/*
 * Serializable configuration record pairing an enabled flag with nested AES, intercept-ID and
 * service settings plus optional identifiers.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every non-null field to be present.
 */
@Serializable
data class PririmexConfigData(
    val enabled: Boolean,
    val aesEncryption: AesEncryptionConfigData,
    val brandId: String?,
    val interceptIds: InterceptIDConfigData,
    val projectId: String?,
    val publicKeyPemString: String?,
    val services: PririmexServicesConfigData
)
