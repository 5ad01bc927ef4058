/*
 * Serializable image record whose property names are the wire keys, all required.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val imgcode: String,
    val imgtype: String,
    val url: String
)
