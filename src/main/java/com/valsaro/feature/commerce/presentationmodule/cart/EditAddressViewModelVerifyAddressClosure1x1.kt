package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AddressValidationStatus
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidatedAddressInfo

/**
 * Post-verification side effect: once an address is confirmed [AddressValidationStatus.Valid],
 * persist it as the selected shipping address.
 *
 * Invoked with the [ValidatedAddressInfo] returned by the validation use case; the same value is
 * returned unchanged. The invalid branch only logs.
 */
internal class EditAddressViewModelVerifyAddressClosure1x1(
    private val model: EditAddressViewModel,
) : (ValidatedAddressInfo) -> ValidatedAddressInfo {

    override fun invoke(validatedAddressInfo: ValidatedAddressInfo): ValidatedAddressInfo {
        // Save only when the address was validated.
        if (validatedAddressInfo.addressValidatedStatus is AddressValidationStatus.Valid) {
            // A Valid status with a null validatedAddress saves nothing and logs nothing.
            validatedAddressInfo.validatedAddress?.let { validatedAddress ->
                model.saveSelectedShippingAddress(
                    address = validatedAddress,
                )
            }
        } else {
            TmoLog.d("EditAddressViewModel", "verifyAddress: Address is Invalid")
        }
        // The input is returned as is, so callers can chain on the validation result.
        return validatedAddressInfo
    }
}
