/*
 * Holds an address as seven non-null strings, serialized with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class AddressDto(
    val address1: String,
    val address2: String,
    val city: String,
    val country: String,
    val notes: String,
    val state: String,
    val zipCode: String
)
