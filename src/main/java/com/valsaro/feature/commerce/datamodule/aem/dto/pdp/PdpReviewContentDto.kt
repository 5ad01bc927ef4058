/*
 * Serializable reviews-title holder; with no default, a missing title fails decoding.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class PdpReviewContentDto(
    val reviewsTitle: String
)
