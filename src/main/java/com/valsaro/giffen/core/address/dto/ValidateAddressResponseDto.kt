/*
 * Serializable wrapper for address check results, where the list itself may be null.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValidateAddressResponseDto(
    val addressInfo: List<ValidateAddressInfo>?
)
