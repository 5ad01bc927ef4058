/*
 * Holds one trade-in device's identifiers, specs, eligibility statuses, error list and maximum
 * trade-in value as an immutable serializable record.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every field to be present.
 */
@Serializable
data class TradeInDeviceInfo(
    val imei: String,
    val primaryImei: String,
    val make: String,
    val model: String,
    val carrier: String,
    val memory: String,
    val marketName: String,
    val color: String,
    val tradeInDeviceId: String,
    val deviceType: String,
    val eligibilityStatus: List<EligibilityStatus>,
    val maxTradeInValue: Double,
    val deviceInfoErrorList: List<DeviceInfoError>
)
