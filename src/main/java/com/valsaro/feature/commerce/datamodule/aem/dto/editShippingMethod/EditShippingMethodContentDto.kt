/*
 * Holds two required string labels, decoded with kotlinx.serialization; because neither field has
 * a default, input missing either one fails to decode.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.editShippingMethod

import kotlinx.serialization.Serializable

@Serializable
data class EditShippingMethodContentDto(
    val pageTitleLabel: String,
    val updateButtonTitleLabel: String
)
