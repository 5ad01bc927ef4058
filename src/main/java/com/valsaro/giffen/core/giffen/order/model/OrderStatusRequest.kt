package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

/**
 * Body of the order-status call: the billing last name and zip code that identify the buyer.
 * It is kept (encrypted) between the order and the later status checks.
 */
@Serializable
data class OrderStatusRequest(
    val lastName: String,
    val zipCode: String
)
