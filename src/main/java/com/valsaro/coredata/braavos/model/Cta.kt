package com.valsaro.coredata.braavos.model

import kotlinx.serialization.Serializable

/**
 * A link offered with a payment error: its label and where it leads.
 */
@Serializable
data class Cta(
    val name: String? = null,
    val url: String? = null
)
