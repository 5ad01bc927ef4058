package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.addALineFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * This data class manages cross-sell fields
 * @param titleLabel is the title label.
 * @param subTitleLabel is the sub-title label.
 * @param shopButtonLabel is the CTA label.
 * @param shopUrl is the shop URL.
 * @param imageUrl is the image URL.
 * @param disclaimerLabel is the disclaimer label.
 */
@Serializable
@Immutable
data class CrossSellSection(
    val titleLabel: String,
    val subTitleLabel: String,
    val shopButtonLabel: String,
    val shopUrl: String,
    val imageUrl: String,
    val disclaimerLabel: String
)
