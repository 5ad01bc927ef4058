/*
 * Carries an order's status, optional sub-status, names and shipping, plus its required order
 * lines, for kotlinx serialization.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusResponse(
    val orderId: String,
    val status: String,
    val subStatus: String?,
    val firstName: String?,
    val lastName: String?,
    val orderLines: List<OrderLine>,
    val shippingDetails: ShippingDetails?,
)
