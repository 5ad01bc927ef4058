/*
 * Holds a badge label decoded from JSON; an absent "label" key leaves it null.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeDto(
    @SerialName("label") val label: String? = null
)
