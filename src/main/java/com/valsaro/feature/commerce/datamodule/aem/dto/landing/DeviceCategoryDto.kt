/*
 * Serializable data record for one landing device category, decoded through kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCategoryDto(
    val name: String,
    val type: String,
    val imageUrl: String,
    val deeplinkUrl: String
)
