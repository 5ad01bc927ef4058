/*
 * Holds the six text and URL fields of a cross-sell section as a serializable value; with no
 * defaults, kotlinx decoding needs every field present and non-null.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.orderConfirmation.addALineFlowDto

import kotlinx.serialization.Serializable

@Serializable
data class CrossSellSectionDto(
    val titleLabel: String,
    val subTitleLabel: String,
    val shopButtonLabel: String,
    val shopUrl: String,
    val imageUrl: String,
    val disclaimerLabel: String,
)
