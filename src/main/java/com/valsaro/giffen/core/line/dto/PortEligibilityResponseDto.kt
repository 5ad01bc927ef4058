package com.valsaro.giffen.core.line.dto

import kotlinx.serialization.Serializable

/**
 * Response wrapper holding the per-number port eligibility results.
 */
@Serializable
data class PortEligibilityResponseDto(
    val portInInfo: List<PortInNumberEligibility>,
)
