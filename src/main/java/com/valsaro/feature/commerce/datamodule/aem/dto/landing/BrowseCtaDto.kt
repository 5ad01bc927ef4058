/*
 * Decodable shape of a browse call-to-action; no field has a default, so each must be present.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

@Serializable
data class BrowseCtaDto(
    val browseHeader: String,
    val browseDescription: String,
    val browseThumbnail: String,
    val browseLabel: String,
    val browseDeepLinkUrl: String
)
