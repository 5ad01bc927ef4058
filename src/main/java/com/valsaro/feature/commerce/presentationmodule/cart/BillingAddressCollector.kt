/*
 * Turns each emitted result of the billing address lookup into view model state. On success it
 * copies the profile, line, cart and name fields and the selected geocoder into the shared
 * VerifyShippingAddressViewModel, then rebuilds billingAddr in its UI state from those fields. On
 * error it gives the model an error state carrying a BillingAddressRetry, which reloads the
 * address. Any other result is only logged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BillingAddressCollector(
    private val model: VerifyShippingAddressViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }
    
    private suspend fun handleResult(result: DataResult<*, *>) {

        when (result) {
            is DataResult.Success -> {
                // A null payload skips every field and state update, but the success log below
                // still runs. Non-null data of another type makes this cast throw.
                val response = result.data as UpdateShippingRequiredDetails?
                response?.let {
                    // These fields are written to the model first because the state update below
                    // reads them back from the model, not from the response.
                    model.profileId = it.profileId
                    model.lineIds = it.lineIds
                    model.extCartId = it.extCartId
                    model.firstName = it.firstName
                    model.lastName = it.lastName
                    model.geoCoder = it.selectedGeoCoder

                    TmoLog.d("lunchMethod address: ${model.profileId}")
                    TmoLog.d("lunchMethod cartId: ${model.lineIds} ")
                    TmoLog.d("lunchMethod extCartId: ${model.extCartId}")
                    TmoLog.d("lunchMethod firstName: ${model.firstName}")
                    TmoLog.d("lunchMethod lastName: ${model.lastName}")
                    TmoLog.d("lunchMethod geoCoder: ${model.geoCoder}")

                    // update applies the copy against the current state, so only billingAddr
                    // changes and fields such as e911Addr keep their values.
                    model.mutableUiState.update { state ->
                        state.copy(
                            billingAddr =
                                ShippingAddress(
                                    firstName = model.firstName,
                                    lastName = model.lastName,
                                    address = model.geoCoder.address,
                                    extraAddress = model.geoCoder.extraAddress,
                                    city = model.geoCoder.city,
                                    state = model.geoCoder.state,
                                    zip = model.geoCoder.zip
                                ),

                        )
                    }
                }
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedBillingAddressUseCase: success response : $result"
                )

            }

            is DataResult.Error -> {
                // The retry passed here calls loadSelectedBillingAddress, so retrying from the
                // error state repeats this same lookup.
                model.updateStateWithError(
                    error = result, BillingAddressRetry(model)
                )
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedBillingAddressUseCase: error response : $result"
                )
            }

            else -> {
                // Results that are neither Success nor Error change no model or UI state.
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedBillingAddressUseCase: error response : $result"
                )
            }
        }
    }
}
