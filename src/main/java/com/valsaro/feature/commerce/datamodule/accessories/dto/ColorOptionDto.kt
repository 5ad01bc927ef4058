/*
 * Serializable wire shape for a color choice: an image path and its name.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class ColorOptionDto(
    val imagePath: String,
    val name: String,
)
