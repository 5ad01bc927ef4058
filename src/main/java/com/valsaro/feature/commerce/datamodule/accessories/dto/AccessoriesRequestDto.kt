/*
 * Serializable accessory request whose three fields all default to null, so any of them may be
 * left out.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesRequestDto(
    val compatibleSkus: List<String>? = null,
    val transactionType: String? = null,
    val familyCategory: String? = null
)
