/*
 * Serializable pair of required title and subTitle strings, neither with a default.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

@Serializable
data class DetailsSectionDto(
    val title: String,
    val subTitle: String
)
