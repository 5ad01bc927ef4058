/*
 * Immutable holder of non-null display strings plus a list of Section values; as a data class, it
 * compares and copies by value.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class DownloadESimProfileMoreOptionsContent(
    val eyebrowHeader: String,
    val header: String,
    val description: String,
    val sections: List<Section>,
    val supportLabel: String,
    val supportLinkLabel: String,
    val contactUsLabel: String,
    val helpLabel: String,
    val downloadedProfileLabel: String,
    val primaryButton: String,
)
