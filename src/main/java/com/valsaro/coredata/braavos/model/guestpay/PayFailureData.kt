/*
 * Holds a serializable payment-failure message with an optional call-to-action title and edit
 * flag.
 */
package com.valsaro.coredata.braavos.model.guestpay

import kotlinx.serialization.Serializable

/**
 * Because of their defaults, ctaTitle and editAction may be left out when decoding.
 */
@Serializable
data class PayFailureData(
    val title: String,
    val description: String,
    val ctaTitle: String? = null,
    val editAction: Boolean = false
)
