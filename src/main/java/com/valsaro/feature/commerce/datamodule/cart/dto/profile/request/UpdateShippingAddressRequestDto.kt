/*
 * Serializable request body pairing cart, profile and line identifiers with one shipping address.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile.request

import kotlinx.serialization.Serializable

@Serializable
class UpdateShippingAddressRequestDto(
    var extCartId: String?,
    var profileId: String?,
    var lineIds: List<String>,
    var shipping: UpdateAddressDto
)
