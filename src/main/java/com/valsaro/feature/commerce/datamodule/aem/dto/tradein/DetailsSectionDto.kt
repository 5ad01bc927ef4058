/*
 * Serializable title and subtitle pair; decoding requires both strings.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

@Serializable
data class DetailsSectionDto(
    val title: String,
    val subTitle: String
)
