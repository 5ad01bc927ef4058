/*
 * Holds locked-phone text decoded by kotlinx.serialization, with each JSON key named like its
 * property.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key must be present, since no field is nullable or has a default.
 */
@Serializable
data class LockedPhoneDto(
    @SerialName("buttonText") val buttonText: String,
    @SerialName("descriptionLabelText") val descriptionLabelText: String,
    @SerialName("subTitle") val subTitle: String,
    @SerialName("title")  val title : String,
)
