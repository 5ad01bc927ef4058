/*
 * Decodes one image entry from JSON, and any absent key leaves its field null.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val imgtype: String? = null,
    val url: String? = null,
    val imgcode: String? = null
)
