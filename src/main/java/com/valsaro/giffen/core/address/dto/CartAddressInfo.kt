/*
 * Holds one cart address with its usage, an optional line id, and an optional status code and
 * message.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartAddressInfo(
    val addressStatusCode: AddressStatusCode?,
    val addressStatusMessage: String?,
    val address: AddressDetail,
    val addressType: AddressUsageType,
    val lineId: String?
)
