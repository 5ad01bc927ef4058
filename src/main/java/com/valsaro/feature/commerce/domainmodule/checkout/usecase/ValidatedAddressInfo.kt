package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.feature.commerce.domainmodule.checkout.model.addressvalidation.ValidatedAddress

/**
 * Wrapper class for validation to store the validated address and its status.
 * @param validatedAddress The validated address.
 * @param addressValidatedStatus The status of the validation.
 */
data class ValidatedAddressInfo(
    val validatedAddress: ValidatedAddress?,
    val addressValidatedStatus: AddressValidationStatus,
)
