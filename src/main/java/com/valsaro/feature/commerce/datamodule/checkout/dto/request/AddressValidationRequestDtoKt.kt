/*
 * Maps the domain address-validation request onto its serializable DTO, copying each field
 * one-to-one by name.
 */
@file:JvmName("AddressValidationRequestDtoKt")

package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.AddressValidationRequest

fun AddressValidationRequest.toDto(): AddressValidationRequestDto {
    // countryCode and sourceType are passed explicitly, so the DTO's defaults never apply on this
    // path.
    return AddressValidationRequestDto(
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        cityName = cityName,
        stateCode = stateCode,
        postalCode = postalCode,
        countryCode = countryCode,
        sourceType = sourceType
    )
}
