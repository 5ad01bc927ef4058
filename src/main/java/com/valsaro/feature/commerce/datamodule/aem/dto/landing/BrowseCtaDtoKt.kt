/*
 * Maps a decoded browse call-to-action onto its domain model, field by field under the same names.
 */
@file:JvmName("BrowseCtaDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.BrowseCta

/**
 * A straight copy: no value is trimmed, checked or changed.
 */
fun BrowseCtaDto.toModel(): BrowseCta {
    return BrowseCta(
        browseHeader = browseHeader,
        browseDescription = browseDescription,
        browseThumbnail = browseThumbnail,
        browseLabel = browseLabel,
        browseDeepLinkUrl = browseDeepLinkUrl
    )
}
