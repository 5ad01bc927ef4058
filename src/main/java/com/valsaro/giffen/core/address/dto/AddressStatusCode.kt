package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

/**
 * Validation result of one address, as the address service reports it.
 */
@Serializable
enum class AddressStatusCode {
    VALID_ADDRESS,
    INVALID_ADDRESS,
    VALID_ADDRESS_BUT_CANNOT_BE_USED_FOR_THIS_ADDRESS_TYPE
}
