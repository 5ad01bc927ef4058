/*
 * Immutable text labels for one screen; only descriptionLabel may be null.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ReviewContent(
    val eyebrowHeader: String,
    val header: String,
    val summaryLabel: String,
    val numberLabel: String,
    val descriptionLabel: String?,
    val primaryButton: String
)
