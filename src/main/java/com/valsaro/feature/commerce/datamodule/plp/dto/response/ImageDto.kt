/*
 * Holds one kotlinx-serializable image entry; each field defaults to null when missing.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val imgtype: String? = null,
    val url: String? = null,
    val imgcode: String? = null,
)
