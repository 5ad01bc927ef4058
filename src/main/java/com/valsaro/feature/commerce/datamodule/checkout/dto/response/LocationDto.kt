/*
 * Serializable location response holding a UTC offset, coordinates and an address, all nullable.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class LocationDto(
    var utcOffset: Int?,
    var latitude: Double?,
    var longitude: Double?,
    var address: AddressDto?
)
