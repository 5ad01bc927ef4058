/*
 * Serializable profile address that converts into an AddressDetail, dropping its address types.
 */
package com.valsaro.giffen.core.profile.dto

import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.address.dto.AddressType
import kotlinx.serialization.Serializable

@Serializable
data class ProfileAddress(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val zipCodeExtension: String?,
    val addressTypes: List<AddressType>,
) {
    /**
     * A getter, so each read builds a new AddressDetail; a null addressLine2 or zipCodeExtension
     * is passed through unchanged.
     */
    val toAddressDetail: AddressDetail get() = AddressDetail(addressLine1, addressLine2, city, state, zipCode, zipCodeExtension)
}
