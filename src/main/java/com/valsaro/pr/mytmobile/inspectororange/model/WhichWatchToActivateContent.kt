/*
 * Holds the same fields as the phone version, plus a label for the watch's IMEI field.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class WhichWatchToActivateContent(
    val header: String,
    val description: String,
    val imeiLabel: String,
    val primaryButton: String,
    val secondaryButton: String
)
