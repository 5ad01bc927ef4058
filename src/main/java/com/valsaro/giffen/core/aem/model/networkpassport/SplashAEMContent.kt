/*
 * Holds a title, subtitle, four feature strings and two optional texts for kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * Only ctaText and linkText have defaults, so only they may be missing from decoded input.
 */
@Serializable
data class SplashAEMContent(
   val title: String,
   val subTitle: String,
   val feature01: String,
   val feature02: String,
   val feature03: String,
   val feature04: String,
   val ctaText: String = "",
   val linkText: String = ""
)
