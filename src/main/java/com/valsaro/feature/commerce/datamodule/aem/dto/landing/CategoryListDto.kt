/*
 * Serializable data record for one landing category entry, decoded through kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

@Serializable
data class CategoryListDto(
    val imageUrl: String,
    val name: String,
    val deeplinkUrl: String
)
