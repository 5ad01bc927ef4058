/*
 * Serializable suggested address pairing one full text line with structured details, either of
 * which may be null.
 */
package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

@Serializable
data class SuggestedAddress(
    val fullAddress: String?,
    val addressDetails: AddressDetails?
)
