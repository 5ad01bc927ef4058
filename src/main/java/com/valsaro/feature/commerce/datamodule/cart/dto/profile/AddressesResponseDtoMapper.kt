@file:JvmName("AddressesResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Addresses

/**
 * Mapper extension functions for AddressesResponseDto
 */

/**
 * Maps AddressesResponseDto to Addresses domain model
 */
fun AddressesResponseDto.toModel(): Addresses {
    // An absent or null notifications list becomes empty, so the domain model never receives null.
    return Addresses(
        addresses = addresses.map { it.toModel() },
        notifications = notifications?.map { it.toModel() } ?: emptyList()
    )
}
