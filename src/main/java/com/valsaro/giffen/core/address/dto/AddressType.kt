/*
 * Pairs an address usage with an optional line id, which is serialized under the JSON key lineId.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressType(
    val addressUsageType: AddressUsageType,
    @SerialName("lineId") val primaryLineId: String?
)
