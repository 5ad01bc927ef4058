/*
 * Serializable fraud-check result whose id and status can both be null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class FraudDto(
    val fraudCheckId: String?,
    val status: String?
)
