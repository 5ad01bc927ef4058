/*
 * Serializable color swatch with a name and an image string, both required.
 */
package com.valsaro.coredata.search.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class ColorSwatchDto(
    val name: String,
    val image: String,
)
