/*
 * Groups nine optional, independently nullable fact objects into one kotlinx-serializable value,
 * so any subset of them can be built, encoded or decoded together.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding input that omits a group leaves it null instead of
 * failing, and the default Json settings leave null-default groups out when encoding.
 */
@Serializable
data class Facts(
    val clientAppPermission: ClientAppPermission? = null,
    val clientAppPref: ClientAppPref? = null,
    val clientAppVersion: ClientAppVersion? = null,
    val clientDeviceDetail: ClientDeviceDetail? = null,
    val clientDeviceFeature: ClientDeviceFeature? = null,
    val clientDevicePref: ClientDevicePref? = null,
    val clientDoNotSellSetting: ClientDoNotSellSetting? = null,
    val clientPaymentHistory: ClientPaymentHistory? = null,
    val prospectFacts: ProspectFacts? = null,
)
