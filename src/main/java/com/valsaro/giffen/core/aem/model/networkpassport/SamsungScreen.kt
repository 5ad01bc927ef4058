/*
 * Holds screen content with a shared description plus separate text, description and slider
 * content for the available and not-available cases.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails unless all seven keys are present.
 */
@Serializable
data class SamsungScreen (
    val description: String,
    val availableText: String,
    val availableDescription: String,
    val availableSliderContent: List<SliderContent>,
    val notAvailableText: String,
    val notAvailableDescription: String,
    val notAvailableSliderContent: List<SliderContent>
)
