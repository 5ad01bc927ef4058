/*
 * Turns a deserialized address association into the domain ProfileAddressType, mapping each
 * address-type constant to the domain constant of the same name.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import kotlinx.serialization.Serializable

@Serializable
data class ProfileAddressTypeDto(
    val associationId: String,
    val relatedResourceId: String,
    val type: AddressTypeDto?
)

/**
 * With no else branch, any constant added to AddressTypeDto needs a case here before this when
 * compiles.
 */
fun AddressTypeDto.toModel(): AddressType = when (this) {
    AddressTypeDto.SHIPPING -> AddressType.SHIPPING
    AddressTypeDto.BILLING -> AddressType.BILLING
    AddressTypeDto.PAYMENT -> AddressType.PAYMENT
    AddressTypeDto.E911 -> AddressType.E911
    AddressTypeDto.PPU -> AddressType.PPU
    AddressTypeDto.STORE -> AddressType.STORE
}

/**
 * A null type stays null in the model instead of defaulting to a constant.
 */
fun ProfileAddressTypeDto.toModel(): ProfileAddressType = ProfileAddressType(
    associationId,
    relatedResourceId,
    type?.toModel()
)
