/*
 * Serializable upgrade eligibility per line type; both fields lack defaults and are non-null, so
 * decoding needs both.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityDto(
    val lineType: String,
    val upgradeEligible: Boolean
)
