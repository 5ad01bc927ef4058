package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * Validated address returned by address verification.
 */
@Serializable
data class ValidatedAddressDto(
    val addressid: String,
    val addressline1: String,
    val addressline2: String,
    val cityname: String,
    val statecode: String,
    val postalcode: String,
    val postalcodeextension: String,
    val addressformattype: AddressFormatTypeDto?,
    val verificationstatus: VerificationStatusDto,
    val verificationwarnings: List<VerificationWarningDto>? = null,
)
