/*
 * Lists the API's address kinds; serialization matches each constant by its exact name.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

/**
 * Address Type DTO (API)
 */
@Serializable
enum class AddressTypeDto {
    SHIPPING,
    BILLING,
    PAYMENT,
    E911,
    PPU,
    STORE;

}
