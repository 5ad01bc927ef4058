/*
 * Holds a key-set response whose keys arrive as a nullable String through
 * RawJsonToStringSerializer.
 */
package com.valsaro.coredata.keyvault.dto

import com.valsaro.coredata.config.model.RawJsonToStringSerializer

import kotlinx.serialization.Serializable

@Serializable
data class JWKResponseDTO(
    @Serializable(with = RawJsonToStringSerializer::class)
    val keys: String?
)
