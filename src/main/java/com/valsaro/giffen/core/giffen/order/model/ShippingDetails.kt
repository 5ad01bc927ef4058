/*
 * Serializable shipment record that groups the date, carrier, tracking number, shipment and
 * delivery estimates and a nested ShipTo recipient, all nullable.
 */
package com.valsaro.giffen.core.giffen.order.model

import kotlinx.serialization.Serializable

@Serializable
data class ShippingDetails(
    val shippingDate: String?,
    val description: String?,
    val freightCarrier: String?,
    val trackingNumber: String?,
    val estimatedShipment: EstimatedShipment?,
    val estimatedDelivery: EstimatedDelivery?,
    val shipTo: ShipTo?
)
