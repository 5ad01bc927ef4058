package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Devices below minimumOsVersion (an API level) are asked to update their OS.
 */
@Serializable
data class MandatoryOsUpdateConfigData(
    val minimumOsVersion: String,
    val title: LanguageModel,
    val description: LanguageModel,
    val ctaTitle: LanguageModel
)
