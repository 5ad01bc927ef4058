package com.valsaro.coredata.braavos.model

import kotlinx.serialization.Serializable

/**
 * Messages a payment answer carries for the UI; every field is optional.
 */
@Serializable
data class Messages(
    val applicationName: String? = null,
    val uiAction: String? = null,
    val uiMessage: String? = null,
    val uiShortCode: String? = null
)
