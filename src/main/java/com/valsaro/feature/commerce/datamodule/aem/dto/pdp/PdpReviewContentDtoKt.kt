/*
 * Converts the decoded reviews-title DTO into the domain PdpReviewContent model, passing
 * reviewsTitle through unchanged.
 */
@file:JvmName("PdpReviewContentDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.pdp

import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.PdpReviewContent

internal fun PdpReviewContentDto.toModel(): PdpReviewContent {
    return PdpReviewContent(
        reviewsTitle = reviewsTitle
    )
}
