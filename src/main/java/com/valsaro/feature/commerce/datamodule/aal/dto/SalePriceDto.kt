/*
 * Serializable holder for a sale price amount; the amount is nullable, so a JSON null decodes
 * without error.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

@Serializable
data class SalePriceDto(
    val amount: Double?,
)
