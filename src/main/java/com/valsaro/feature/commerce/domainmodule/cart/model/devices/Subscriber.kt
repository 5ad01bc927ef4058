/*
 * Immutable, serializable record of one subscriber's devices, eligibility, trade-in price and
 * financing options.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

@Serializable
data class Subscriber
/**
 * Only contact has a default, so only it may be absent when decoding.
 */
constructor(
    val deviceDetails: List<SubscriberDeviceDetails>,
    val phoneNumber: String,
    val model: String,
    val contact: SubscriberContact? = null,
    val eligibility: Eligibility,
    val standardTradeInPrice: Double,
    val deviceFinance: List<DeviceFinance>
)
