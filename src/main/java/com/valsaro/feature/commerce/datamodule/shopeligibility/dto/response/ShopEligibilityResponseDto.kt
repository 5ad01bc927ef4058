package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must appear in the JSON or decoding throws; the nullable ones fall back
 * to null when absent, so callers must handle missing lists.
 */
@Serializable
data class ShopEligibilityResponseDto(
    val upgradeEligible: Boolean,
    val handsetAalEligible: Boolean,
    val wearableAalEligible: Boolean,
    val tabletAalEligible: Boolean,
    val hotspotAalEligible: Boolean,
    val iotAalEligible: Boolean,
    val digitsAalEligible: Boolean,
    val accessoryAalEligible: Boolean,
    val isEipEligible: Boolean,
    val isLeaseEligible: Boolean,
    val isBRP: Boolean,
    val cbstate: String? = null,
    val cbzip: String? = null,
    val compatiblePlanSoc: List<String>? = null,
    val ineligibilityErrors: List<IneligibilityErrorsDto>? = null
)
