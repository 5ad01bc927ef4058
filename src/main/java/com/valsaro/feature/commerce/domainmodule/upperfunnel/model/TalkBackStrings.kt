/*
 * Holds the screen-reader strings for a color chip selector, serializable so that decoded text can
 * replace the English defaults.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * Three defaults end in a colon and a space, so that appended text follows them directly; keys
 * missing from decoded input keep these defaults.
 */
@Serializable
data class TalkBackStrings(
    val selectedDescription: String = "Selected: ",
    val availableColorsDescription: String="Available colors: ",
    val noColorsDescription: String = "No colors in stock.",
    val notSelectedDescription: String="Not selected: ",
    val colorChipHeadingDescription: String="Colors"
)
