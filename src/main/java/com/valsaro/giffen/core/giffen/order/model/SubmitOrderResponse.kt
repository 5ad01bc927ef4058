/*
 * Serializable reply to an order submission, carrying only the external order number as a string.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class SubmitOrderResponse(
    val externalOrderNumber: String
)
