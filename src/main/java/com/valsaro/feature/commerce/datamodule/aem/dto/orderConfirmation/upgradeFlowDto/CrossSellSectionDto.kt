/*
 * Decoded cross-sell section labels and URLs; no field has a default, so decoding needs every key
 * present.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.upgradeFlowDto

import kotlinx.serialization.Serializable

@Serializable
data class CrossSellSectionDto(
    val titleLabel: String,
    val subTitleLabel: String,
    val shopButtonLabel: String,
    val shopUrl: String,
    val imageUrl: String,
    val disclaimerLabel: String
)
