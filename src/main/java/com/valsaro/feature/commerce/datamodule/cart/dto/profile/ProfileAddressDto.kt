package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import kotlinx.serialization.Serializable

/**
 * One address of the customer's profile; the names, types and full name may be absent.
 */
@Serializable
data class ProfileAddressDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val address1: String,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val addressTypes: List<ProfileAddressTypeDto>? = null,
    val addressId: String,
    val fullName: String? = null,
)

/**
 * Missing names become empty strings; the address types keep null when absent.
 */
fun ProfileAddressDto.toModel(): ProfileAddress = ProfileAddress(
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    address1 = address1,
    country = country,
    state = state,
    city = city,
    zipCode = zipCode,
    addressTypes = addressTypes?.map { it.toModel() },
    addressId = addressId,
    fullName = fullName,
)
