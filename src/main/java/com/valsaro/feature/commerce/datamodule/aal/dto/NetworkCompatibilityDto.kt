package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

/**
 * DTO representing network compatibility details
 */
@Serializable
data class NetworkCompatibilityDto(
    val compatibility: String,
    val deviceManufacturer: String,
    val deviceMarketingName: String
)
