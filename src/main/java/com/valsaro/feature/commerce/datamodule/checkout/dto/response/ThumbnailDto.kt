/*
 * Describes a thumbnail image by URL, width and height, decoded from JSON.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are required, values nullable.
 */
@Serializable
data class ThumbnailDto
    (
    @SerialName("url")
    var url: String?,
    @SerialName("width")
    var width: Int?,
    @SerialName("height")
    var height: Int?) {
}
