/*
 * One serializable address check result; the status, message and address may be null, but the
 * usage type cannot.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValidateAddressInfo(
    val addressStatusCode: AddressStatusCode?,
    val addressStatusMessage: String?,
    val address: AddressDetail?,
    val addressType: AddressUsageType
)
