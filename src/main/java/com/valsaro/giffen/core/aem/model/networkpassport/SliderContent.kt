/*
 * Holds one slider option's number, title and description as serializable strings.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class SliderContent(
    val sliderOptionNumber: String,
    val sliderOptionTitle: String,
    val contentDescription: String
)
