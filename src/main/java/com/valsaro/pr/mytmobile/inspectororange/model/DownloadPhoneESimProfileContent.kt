/*
 * Immutable holder of non-null display strings, with the more-options link URL kept as a plain
 * String; equality and copy() work field by field.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class DownloadPhoneESimProfileContent(
    val eyebrowHeader: String,
    val header: String,
    val description: String,
    val scanCodeLabel: String,
    val scanCodeImageLabel: String,
    val downloadESimProfileLabel: String,
    val moreOptionsLabel: String,
    val moreOptionsLinkLabel: String,
    val moreOptionsLinkURL: String,
    val primaryButton: String,
)
