/*
 * Serializable wrapper for cart address entries; the list itself may be null, so callers must
 * treat null apart from empty.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartAddressesResponseDto(
    val addressInfo: List<CartAddressInfo>?
)
