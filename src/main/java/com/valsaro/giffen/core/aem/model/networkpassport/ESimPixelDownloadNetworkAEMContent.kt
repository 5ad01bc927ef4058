/*
 * Holds a single instruction text line, read from serialized content through
 * kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class ESimPixelDownloadNetworkAEMContent(
    val instructionLine: String
)
