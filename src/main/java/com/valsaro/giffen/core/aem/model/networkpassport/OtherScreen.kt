/*
 * Holds eleven strings for one screen: a description, then two options, each with a title, a
 * description and two images' text.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx serialization treats every field as required and decoding
 * fails when any one is missing.
 */
@Serializable
data class OtherScreen(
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
    val option2Image2ContentDescription: String,
)
