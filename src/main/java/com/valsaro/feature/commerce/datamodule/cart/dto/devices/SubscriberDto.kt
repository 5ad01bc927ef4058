/*
 * Holds one subscriber's cart device data as decoded by kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; the other four are required.
 */
@Serializable
data class SubscriberDto(
    val deviceDetails: List<SubscriberDeviceDetailsDto>,
    val phoneNumber: String,
    val contact: SubscriberContactDto? = null,
    val model: String = "",
    val eligibility: EligibilityDto,
    val standardTradeInPrice: Double? = null,
    val deviceFinance: List<DeviceFinanceDto>,
)
