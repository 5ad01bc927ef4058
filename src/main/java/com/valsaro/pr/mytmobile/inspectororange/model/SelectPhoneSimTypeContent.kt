/*
 * Label and description for physical SIM and eSIM options, plus header, description and learn-more
 * text.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class SelectPhoneSimTypeContent(
    val header: String,
    val description: String,
    val physicalSimCardLabel: String,
    val physicalSimCardDescriptionLabel: String,
    val eSimCardLabel: String,
    val eSimCardDescriptionLabel: String,
    val learnMoreLabel: String
)
