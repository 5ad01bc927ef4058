/*
 * Serializable pair of a title and a web URL; decoding fails if either field is missing.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConditionFAQContentDto (
    val title: String,
    val deviceConditionFAQWebUrl: String
)
