/*
 * Holds five display strings, headers, labels and a button caption, as one value.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class WatchReviewContent(
    val eyebrowHeader: String,
    val header: String,
    val summaryLabel: String,
    val numberLabel: String,
    val primaryButton: String
)
