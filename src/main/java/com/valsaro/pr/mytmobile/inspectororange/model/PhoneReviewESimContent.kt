/*
 * Text labels for an eSIM phone review screen, all six being non-null strings.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class PhoneReviewESimContent(
    val eyeBrowHeader: String,
    val header: String,
    val summaryLabel: String,
    val numberLabel: String,
    val deActivateDescriptionLabel: String,
    val primaryButton: String
)
