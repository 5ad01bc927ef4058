/*
 * Serializable record of four nullable string fields covering device, network, block status and
 * eSIM support.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import kotlinx.serialization.Serializable

@Serializable
public data class ESimCompatibilityChecker(
    val Device: String?,
    val Network: String?,
    val BlockStatus: String?,
    val eSimSupported: String?,
)
