/*
 * Holds a color option's name and image path decoded from JSON; any absent key leaves that field
 * null.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorOptionDto(
    @SerialName("name") val name: String? = null,
    @SerialName("imagePath") val imagePath: String? = null
)
