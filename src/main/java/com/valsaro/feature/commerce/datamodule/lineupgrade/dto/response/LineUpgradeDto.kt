/*
 * Carries one line's upgrade record as decoded from serialized data.
 */
package com.valsaro.feature.commerce.datamodule.lineupgrade.dto.response

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a JSON null decodes without failing.
 */
@Serializable
data class LineUpgradeDto(
    val contact: ContactDto?,
    val phoneNumber: String?,
    val deviceDetails: List<DeviceDetailDto>?,
    val deviceProtectionFeature: String?,
    val lineType: String?,
    val eligibility: EligibilityDto?,
)
