/*
 * Carries five label strings decoded by kotlinx.serialization; since none has a default or is
 * nullable, input missing any key fails to decode.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSectionDto(
    val deviceSizeColorLabel: String,
    val quantityLabel: String,
    val protectionPlanLabel: String,
    val tradeInLabel: String,
    val deviceTypeSizeLabel: String
)
