/*
 * Collects results of loading the selected shipping address and copies them into
 * VerifyShippingAddressViewModel. On success, the view model's profile, cart, name and geocoder
 * fields are assigned first. The UI state's address is then rebuilt from those same fields, so the
 * assignments must come before the update. Errors go to the view model's updateStateWithError
 * together with a closure object bound to the view model, and any other kind of result is only
 * logged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class GetSelectedShippingAddressCollector(
    private val viewModel: VerifyShippingAddressViewModel
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(result: DataResult<*, *>) {
        handleResult(result)
    }

    private suspend fun handleResult(result: DataResult<*, *>) {
        when (result) {
            is DataResult.Success<*> -> {

                // A null payload skips the whole block and leaves the view model untouched, while
                // a non-null payload of any other type makes this cast throw ClassCastException.
                val successData = (result.data as UpdateShippingRequiredDetails?)
                successData?.let { dataResult ->

                    viewModel.profileId = dataResult.profileId
                    viewModel.lineIds = dataResult.lineIds
                    viewModel.extCartId = dataResult.extCartId
                    viewModel.firstName = dataResult.firstName
                    viewModel.lastName = dataResult.lastName
                    // addressId takes the value of the details' notes field.
                    viewModel.addressId = dataResult.notes
                    viewModel.geoCoder = dataResult.selectedGeoCoder

                    TmoLog.d("lunchMethod address: ${viewModel.profileId}")
                    TmoLog.d("lunchMethod cartId: ${viewModel.lineIds} ")
                    TmoLog.d("lunchMethod extCartId: ${viewModel.extCartId}")
                    TmoLog.d("lunchMethod firstName: ${viewModel.firstName}")
                    TmoLog.d("lunchMethod lastName: ${viewModel.lastName}")
                    TmoLog.d("lunchMethod geoCoder: ${viewModel.geoCoder}")

                    // The names come from the view model's firstName and lastName, while the
                    // street, extra line, city, state and zip all come from geoCoder, which is the
                    // selectedGeoCoder assigned just above.
                    viewModel.mutableUiState.update {
                        it.copy(
                            address =
                            ShippingAddress(
                                firstName = viewModel.firstName,
                                lastName = viewModel.lastName,
                                address = viewModel.geoCoder.address,
                                extraAddress = viewModel.geoCoder.extraAddress,
                                city = viewModel.geoCoder.city,
                                state = viewModel.geoCoder.state,
                                zip = viewModel.geoCoder.zip
                            )
                        )
                    }
                }
                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedShippingAddress: success response : $result"
                )
            }

            is DataResult.Error<*> -> {
                viewModel.updateStateWithError(
                    result,
                    VerifyShippingAddressViewModelGetSelectedShippingAddressClosure1x1x2(viewModel)
                )

                TmoLog.d(
                    "VerifyShippingAddress",
                    "getSelectedShippingAddress: error response : $result"
                )
            }
            else -> {
                // Results that are neither Success nor Error change no state and are only logged,
                // using the same error text as the Error branch.
                TmoLog.d("VerifyShippingAddress", "getSelectedShippingAddress: error response : $result")
            }
        }
    }
}
