/*
 * Holds fourteen non-null strings as one serializable value, with no logic of its own.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless the input supplies every field as a non-null
 * string.
 */
@Serializable
data class MakeSwitchCard(
    val makeSwitchTitle: String,
    val makeSwitchDesc: String,
    val makeSwitchTrialEndDesc: String,
    val makeSwitchCtaText: String,
    val makeSwitchCtaExtraText: String,
    val makeSwitchBusinessText: String,
    val makeSwitchBusinessLinkText: String,
    val makeSwitchBusinessLinkUrl: String,
    val fellOutMakeSwitchTitle: String,
    val fellOutMakeSwitchDesc: String,
    val learnMoreText: String,
    val learnMoreUrl: String,
    val fellOutMakeSwitchExtraText: String,
    val seeFullTermText: String,
)
