package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data object that represents a dictionary for: Determine Compatibilty
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.DetermineCompatibility")
data class DetermineCompatibility(
        val question: String,
        val answer: String
)
