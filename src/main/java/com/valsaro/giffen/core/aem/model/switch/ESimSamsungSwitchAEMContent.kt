/*
 * Carries a switch screen's title, subtitle, six instruction texts, step image URLs and two button
 * labels, decoded with kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing from the input.
 */
@Serializable
data class ESimSamsungSwitchAEMContent(
    val title: String,
    val subtitle: String,
    val instruction01Text: String,
    val instruction02Text: String,
    val instruction03Text: String,
    val instruction04Text: String,
    val instruction05Text: String,
    val instruction06Text: String,
    val stepImageURLs: List<String>,
    val primaryButtonText: String,
    val secondaryButtonText: String
)
