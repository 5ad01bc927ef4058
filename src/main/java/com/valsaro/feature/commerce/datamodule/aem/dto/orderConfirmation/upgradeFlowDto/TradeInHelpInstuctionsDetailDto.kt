/*
 * Carries one title and subtitle pair; decoding fails if either string is missing or null.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import kotlinx.serialization.Serializable

@Serializable
data class TradeInHelpInstuctionsDetailDto(
    val subTitle: String,
    val title: String
)
