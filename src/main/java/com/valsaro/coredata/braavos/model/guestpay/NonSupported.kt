/*
 * Serializable holder for an optional message and url, each null when absent from input.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

@Serializable
data class NonSupported(
    val message: String? = null,
    val url: String? = null
)
