/*
 * Serializable color option whose name and image path may be missing, decoding as null.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ColorOptionDto(
    val name: String? = null,
    val imagePath: String? = null
)
