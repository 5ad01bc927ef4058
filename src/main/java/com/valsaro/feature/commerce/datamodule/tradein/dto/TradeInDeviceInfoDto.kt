/*
 * Holds one device's trade-in details, eligibility statuses, top trade-in value and any lookup
 * errors, in a form kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

/**
 * When decoding, only imei and eligibilityStatus must be present, because every other field has a
 * default.
 */
@Serializable
data class TradeInDeviceInfoDto(
    val imei: String,
    val primaryImei: String? = null,
    val make: String? = null,
    val model: String? = null,
    val carrier: String? = null,
    val memory: String? = null,
    val marketName: String? = null,
    val color: String? = null,
    val tradeinDeviceId: String? = null,
    val deviceType: String? = null,
    val eligibilityStatus: List<EligibilityStatusDto>,
    val maxTradeInValue: Double? = null,
    val deviceInfoErrorList: List<DeviceInfoErrorDto>? = null,
)
