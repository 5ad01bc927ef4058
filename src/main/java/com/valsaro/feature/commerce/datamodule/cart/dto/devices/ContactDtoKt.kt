/*
 * Flattens a ContactDto into one Contact per address, keeping only zip code, state and city.
 */
@file:JvmName("ContactDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Contact

fun ContactDto.toModel(): List<Contact> {
    // Arguments are positional, so their order must match Contact's constructor; output follows
    // address order, and no addresses gives an empty list.
    return addresses.map { address ->
        Contact(
            address.zipCode,
            address.state,
            address.city
        )
    }
}
