/*
 * Holds six string values as a kotlinx.serialization model, each defaulting to empty.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import kotlinx.serialization.Serializable

/**
 * The defaults make each key optional when decoding, so missing keys become empty strings.
 */
@Serializable
data class PdfDownloadParams(
    val system: String = "",
    val type: String = "",
    val id: String = "",
    val cycle: String = "",
    val sourceSystem: String = "",
    val fileName: String = ""
)
