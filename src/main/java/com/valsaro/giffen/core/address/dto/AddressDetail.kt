/*
 * Serializable postal address value: addressLine2 and zipCodeExtension may be null, and every
 * other field is required.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
public data class AddressDetail(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val zipCodeExtension: String?,
)
