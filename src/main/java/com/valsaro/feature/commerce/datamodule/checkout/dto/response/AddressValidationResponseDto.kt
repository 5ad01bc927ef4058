/*
 * Maps the deserialized address-validation response into domain models, working down from the
 * top-level response to each address, its verification status and its warnings. Absent optional
 * lists become empty lists and an absent format type becomes NONE, so those domain fields are
 * never null. The verification status is non-nullable and is mapped without a fallback.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressFormatType
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationResponse
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.ValidatedAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.VerificationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.VerificationStatusCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.VerificationWarning
import kotlinx.serialization.Serializable

/**
 * Maps each constant to the domain constant of the same name. Because this `when` is exhaustive,
 * adding a DTO constant stops compilation until it is mapped here. This function never yields
 * NONE; NONE only comes from the null fallback in ValidatedAddressDto.toModel.
 */
fun AddressFormatTypeDto.toModel(): AddressFormatType {
    return when (this) {
        AddressFormatTypeDto.STREET -> AddressFormatType.STREET
        AddressFormatTypeDto.RURALROUTE -> AddressFormatType.RURALROUTE
        AddressFormatTypeDto.HWY -> AddressFormatType.HWY
        AddressFormatTypeDto.S -> AddressFormatType.S
        AddressFormatTypeDto.H -> AddressFormatType.H
        AddressFormatTypeDto.R -> AddressFormatType.R
        AddressFormatTypeDto.F -> AddressFormatType.F
        AddressFormatTypeDto.G -> AddressFormatType.G
    }
}

/**
 * Converts the [AddressValidationResponseDto] into its corresponding business [AddressValidationResponse] model.
 */
fun AddressValidationResponseDto.toModel(): AddressValidationResponse {
    // A response with no addresses key, such as {}, gives a model with zero addresses rather than
    // null. Each address keeps its order.
    val validatedAddresses = addresses?.map { it.toModel() } ?: emptyList()
    return AddressValidationResponse(addresses = validatedAddresses)
}

/**
 * Converts the [ValidatedAddressDto] into its corresponding business [ValidatedAddress] model.
 */
fun ValidatedAddressDto.toModel(): ValidatedAddress {
    // Only addressid is renamed, to addressId; the other text fields are copied unchanged, nulls
    // included. Missing warnings become an empty list.
    return ValidatedAddress(
        addressId = addressid,
        addressline1 = addressline1,
        addressline2 = addressline2,
        cityname = cityname,
        statecode = statecode,
        postalcode = postalcode,
        postalcodeextension = postalcodeextension,
        addressFormatType = addressformattype?.toModel() ?: AddressFormatType.NONE,
        verificationStatus = verificationstatus.toModel(),
        verificationWarnings = verificationwarnings?.map { it.toModel() } ?: emptyList()
    )
}

/**
 * Converts the [VerificationStatusDto] into its corresponding business [VerificationStatus] model.
 */
fun VerificationStatusDto.toModel(): VerificationStatus {
    return VerificationStatus(
        statuscode = statuscode.toModel()
    )
}

/**
 * Converts the [VerificationStatusCodeDto] into its corresponding business [VerificationStatusCode] model.
 */
fun VerificationStatusCodeDto.toModel(): VerificationStatusCode {
    // With a single constant, every DTO status maps to EXACT_MATCH.
    return when (this) {
        VerificationStatusCodeDto.EXACT_MATCH -> VerificationStatusCode.EXACT_MATCH
    }
}

/**
 * Converts the [VerificationWarningDto] into its corresponding business [VerificationWarning] model.
 */
fun VerificationWarningDto.toModel(): VerificationWarning {
    return VerificationWarning(message = message)
}

/**
 * Response of the address validation call; the address list may be absent.
 */
@Serializable
data class AddressValidationResponseDto(
    val addresses: List<ValidatedAddressDto>? = null,
)
