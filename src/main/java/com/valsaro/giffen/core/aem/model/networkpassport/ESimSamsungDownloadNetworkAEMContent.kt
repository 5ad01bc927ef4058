/*
 * Carries one instruction text line, serializable with kotlinx.serialization, like its sibling
 * content classes.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class ESimSamsungDownloadNetworkAEMContent(
    val instructionLine: String
)
