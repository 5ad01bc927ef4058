/*
 * Carries a line's upgrade eligibility from the cart service to the domain layer; toModel copies
 * every field one to one, so the defaults chosen at decoding are what the domain sees.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Eligibility
import kotlinx.serialization.Serializable

/**
 * A line's upgrade eligibility; absent values decode as empty or false.
 */
@Serializable
data class EligibilityDto(
    val lineType: String = "",
    val upgradeEligible: Boolean = false,
    val reasonCode: String = "",
    val jumpNowAmount: String = "",
    val isJump3Preferred: Boolean = false,
    val isStackedJUMP3: Boolean = false,
)

/**
 * jumpNowAmount stays a String; nothing is parsed here.
 */
fun EligibilityDto.toModel() = Eligibility(
    lineType = lineType,
    upgradeEligible = upgradeEligible,
    reasonCode = reasonCode,
    jumpNowAmount = jumpNowAmount,
    isJump3Preferred = isJump3Preferred,
    isStackedJUMP3 = isStackedJUMP3,
)
