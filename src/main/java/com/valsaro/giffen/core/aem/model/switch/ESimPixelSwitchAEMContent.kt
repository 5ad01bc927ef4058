/*
 * Carries one screen's content for kotlinx.serialization: title, subtitle, six instruction texts,
 * step image URLs and two button labels.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets the type name used in polymorphic encoding. Only instruction06Text has a
 * default, so input may omit it, while every other field must be present.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.ESimPixelSwitchAEMContent")
data class ESimPixelSwitchAEMContent(
    val title: String,
    val subtitle: String,
    val instruction01Text: String,
    val instruction02Text: String,
    val instruction03Text: String,
    val instruction04Text: String,
    val instruction05Text: String,
    val instruction06Text: String = "When your phone restarts, confirm your primary SIM is \"eSIM 1\"",
    val stepImageURLs: List<String>,
    val primaryButtonText: String,
    val secondaryButtonText: String,
)
