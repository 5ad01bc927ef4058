/*
 * Holds the cross-sell block's text, shop link and image URL as decoded by kotlinx.serialization.
 * None of the six fields has a default, so every key must be present in the input.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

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
