/*
 * Serializable request carrying the addresses to validate or update; flowType defaults to null
 * when omitted.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValidateOrUpdateAddressRequestDto(
    val flowType: String? = null,
    val addresses: List<AddressDetailInfo>
)
