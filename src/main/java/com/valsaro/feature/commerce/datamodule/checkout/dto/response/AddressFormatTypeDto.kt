package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * Address format of a validated address, serialized by constant name.
 */
@Serializable
enum class AddressFormatTypeDto {
    STREET,
    RURALROUTE,
    HWY,
    S,
    H,
    R,
    F,
    G,
}
