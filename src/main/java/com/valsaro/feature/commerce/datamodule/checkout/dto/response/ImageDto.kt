/*
 * Serializable image from checkout responses; every field, including the ThumbnailDto list, may be
 * null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    var url: String?,
    var alternateText: String?,
    var width: Int?,
    var height: Int?,
    var thumbnails: List<ThumbnailDto>?
)
