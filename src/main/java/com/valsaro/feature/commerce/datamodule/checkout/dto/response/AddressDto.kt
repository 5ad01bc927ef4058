package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a store address that omits any of them still decodes.
 */
@Serializable
data class AddressDto(
    var streetAddress: String?,
    var addressLocality: String?,
    var addressRegion: String?,
    var postalCode: String?,
)
