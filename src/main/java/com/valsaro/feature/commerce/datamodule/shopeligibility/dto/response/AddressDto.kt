/*
 * Holds an address decoded by kotlinx.serialization and converts it into the domain Address.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.Address
import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(
    val city: String,
    val state: String,
    val street1: String,
    val zipCode: String
) {
}

fun AddressDto.toModel(): Address {
    // The fields are passed by position, so their order must match the order of Address's
    // constructor parameters.
    return Address(
        city,
        state,
        street1,
        zipCode
    )
}
