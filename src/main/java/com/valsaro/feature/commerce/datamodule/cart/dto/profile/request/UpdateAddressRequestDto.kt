/*
 * Serializable request body pairing cart, profile and line identifiers with separate e911 and ppu
 * addresses.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile.request

import kotlinx.serialization.Serializable

@Serializable
class UpdateAddressRequestDto(
    var extCartId: String?,
    var profileId: String?,
    var lineIds: List<String>,
    var e911: UpdateAddressDto,
    var ppu: UpdateAddressDto
)
