/*
 * Holds an eligibility flag, type and list of reasons; the reasons decode as null when the input
 * leaves them out, because of the default.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityStatusDto(
    val eligibilityIndicator: Boolean,
    val eligibilityType: String,
    val ineligibleReasons: List<IneligibleReasonDto>? = null
)
