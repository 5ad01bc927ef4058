/*
 * Reacts to each address-validation response from a flow and pushes the result into the shared
 * payment view model. Each emitted value goes to onAddressValidated, which takes the billing entry
 * from the response. An INVALID_ADDRESS status makes the model show address errors, any other
 * status copies the returned address into the form fields of the view state, and no billing entry
 * shows the full-screen error page. The only state touched is the model, whose viewState is
 * swapped for a copy.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.AddressStatusCode
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.util.US_STATES_SHORT_MAP
import kotlinx.coroutines.flow.FlowCollector

class AddressValidationCollector(
    private val model: PaymentAndBillingViewModel
) : FlowCollector<ValidateAddressResponseDto> {
    /**
     * Delegating here lets this collector be passed straight to a flow's collect call.
     */
    override suspend fun emit(value: ValidateAddressResponseDto) {
        onAddressValidated(value)
    }

        suspend fun onAddressValidated(dto: ValidateAddressResponseDto) {

            // Takes the first BILLING entry; a null addressInfo list also gives null and ends on
            // the error page.
            val currentAddress = dto.addressInfo?.find { it.addressType == AddressUsageType.BILLING }

            if(currentAddress != null) {
                // In the fill branch, each null address part becomes an empty string, and the
                // state text is looked up in US_STATES_SHORT_MAP, falling back to empty when not
                // found.
                if(currentAddress.addressStatusCode == AddressStatusCode.INVALID_ADDRESS)
                    model.showAddressErrors()
                else
                {
                    // Any other status fills the form with the address returned by validation
                    model.viewState = model.viewState.copy(
                        onPaymentCardBillingAddress = currentAddress.address,
                        onUpdateBillingAddressBS = true,
                        addressLine1 = model.viewState.addressLine1.copy(text = currentAddress.address?.addressLine1 ?: ""),
                        addressLine2 = model.viewState.addressLine2.copy(text = currentAddress.address?.addressLine2 ?: ""),
                        city = model.viewState.city.copy(text = currentAddress.address?.city ?: ""),
                        state = model.viewState.state.copy(text = US_STATES_SHORT_MAP.getOrDefault(currentAddress.address?.state, "")),
                        zipCode = model.viewState.zipCode.copy(text = currentAddress.address?.zipCode ?: ""),
                    )
                }
            } else
                model.onFullScreenErrorPage()

    }
}
