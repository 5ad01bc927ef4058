/*
 * Holds the text for a screen that offers two options, each with a title, a description and
 * wording for two images, read through kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any key is missing or holds null.
 */
@Serializable
data class PixelScreen(
    val description: String,
    val option1Title: String,
    val option1Description: String,
    val option1Image1ContentDescription: String,
    val option1Image2ContentDescription: String,
    val option2Title: String,
    val option2Description: String,
    val option2Image1Title: String,
    val option2Image1ContentDescription: String,
    val option2Image2Title: String,
    val option2Image2ContentDescription: String
)
