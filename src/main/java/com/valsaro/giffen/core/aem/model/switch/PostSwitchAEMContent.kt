/*
 * Groups eleven text strings and a nested SwitchingFaq into one immutable value that
 * kotlinx.serialization can decode.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing from the input.
 */
@Serializable
data class PostSwitchAEMContent(
    val title: String,
    val subTitle: String,
    val portInStatusInfo: String,
    val newNumberInfo: String,
    val otherLinesLinkText: String,
    val pSimInfoText: String,
    val doneButtonText: String,
    val legalNote: String,
    val newNumberInfo02: String,
    val surveyLabelText: String,
    val surveyLinkText: String,
    val switchingFaq: SwitchingFaq,
)
