/*
 * Holds a color's name and image path as a kotlinx-serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorOption(
    val imagePath: String,
    val name: String
)
