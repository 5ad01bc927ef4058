/*
 * Turns each emitted result of the E911 address lookup into view model state. It follows the same
 * path as the billing collector, but it stores the geocoder in e911geoCoder and fills e911Addr. On
 * success, the profile, line, cart and name fields go into the shared model and then into the UI
 * state. On error, the model gets an error state with an E911AddressRetry. Any other result is
 * only logged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class E911AddressCollector(
    private val model: VerifyShippingAddressViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }
    

    private suspend fun handleResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Success -> {
                // A null payload leaves the model and UI state untouched, and only the success log
                // runs. Non-null data of another type makes the cast throw.
                val response = result.data as UpdateShippingRequiredDetails?
                response?.let {
                    // Profile, line, cart and name fields are shared with the billing collector,
                    // so whichever result arrives last sets their values on the model.
                    model.profileId = it.profileId
                    model.lineIds = it.lineIds
                    model.extCartId = it.extCartId
                    model.firstName = it.firstName
                    model.lastName = it.lastName
                    model.e911geoCoder = it.selectedGeoCoder

                    TmoLog.d("lunchMethod address: ${model.profileId}")
                    TmoLog.d("lunchMethod cartId: ${model.lineIds} ")
                    TmoLog.d("lunchMethod extCartId: ${model.extCartId}")
                    TmoLog.d("lunchMethod firstName: ${model.firstName}")
                    TmoLog.d("lunchMethod lastName: ${model.lastName}")
                    TmoLog.d("lunchMethod e911geoCoder: ${model.e911geoCoder}")

                    // The new address is built from the model fields just set, and only e911Addr
                    // is replaced in the copied state.
                    model.mutableUiState.update { state ->
                        state.copy(
                            e911Addr = ShippingAddress(
                                firstName = model.firstName,
                                lastName = model.lastName,
                                address = model.e911geoCoder.address,
                                extraAddress = model.e911geoCoder.extraAddress,
                                city = model.e911geoCoder.city,
                                state = model.e911geoCoder.state,
                                zip = model.e911geoCoder.zip
                            )
                        )
                    }
                }
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedE911AddressUseCase: success response : $result"
                )
            }

            is DataResult.Error -> {
                // The retry given to the error state calls loadE911Address, which repeats this
                // lookup.
                model.updateStateWithError(
                    error = result, E911AddressRetry(model)
                )
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedE911AddressUseCase: error response : $result"
                )
            }

            else -> {
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedE911AddressUseCase: error response : $result"
                )
            }
        }

    }
}
