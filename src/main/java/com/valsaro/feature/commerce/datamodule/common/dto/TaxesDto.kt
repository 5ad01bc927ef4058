package com.valsaro.feature.commerce.datamodule.common.dto

import kotlinx.serialization.Serializable

/**
 * Taxes DTO object
 */
@Serializable
data class TaxesDto(
    val payNowPrice: PayNowDto,
    val taxRate: Double,
    val taxability: String
)
