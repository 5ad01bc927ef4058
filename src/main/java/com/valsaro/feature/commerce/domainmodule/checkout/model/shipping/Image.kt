package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import kotlinx.serialization.Serializable

/**
 * A store photo's image and its thumbnails.
 */
@Serializable
data class Image(
    var url: String?,
    var alternateText: String?,
    var width: Int?,
    var height: Int?,
    var thumbnails: List<Thumbnail>,
)
