package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

/**
 * Labels of the accessory promotion detail screen; all three are required.
 */
@Serializable
data class PromotionDetailScreenDto(
    val offerIdLabel: String,
    val offerLabel: String,
    val pageTitleLabel: String
)
