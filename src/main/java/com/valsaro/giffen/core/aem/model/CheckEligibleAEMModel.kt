/*
 * Serializable holder of six text strings; none has a default, so decoding fails if any field is
 * absent.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckEligibleAEMModel(
    val title:String,
    val ctaText:String,
    val ctaBottomSheetText:String,
    val bottomDescText:String,
    val bottomSheetTitle:String,
    val bottomSheetDesc:String,
)
