/*
 * Immutable bundle of six display strings, compared by value as a data class.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class PhoneReviewSimContent(
    val eyebrowHeader: String,
    val header: String,
    val summaryLabel: String,
    val numberLabel: String,
    val activateWarningInfoLabel: String,
    val primaryButton: String
)
