/*
 * Handles each result of the shipping-details load. A Success with data writes the profile id,
 * line ids and external cart id into the view model before touching the UI state, and then logs
 * all three. An Error goes to the view model's handleError along with a retry hook. Any other
 * result is ignored.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.presentationmodule.components.usStateAbbreviations
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Stores the profile, line and cart ids of the loaded shipping details and seeds the form's
 * name fields from the profile address; errors go to [EditAddressViewModel.handleError].
 */
class EditAddressViewModelLunchMethodClosure2x1(private val model: EditAddressViewModel) :
    FlowCollector<DataResult<UpdateShippingRequiredDetails?, ApiError>> {
    override suspend fun emit(value: DataResult<UpdateShippingRequiredDetails?, ApiError>) {
        when (value) {
            is DataResult.Success -> {
                // A Success carrying null data changes nothing, not even the logs.
                value.data?.let { data ->
                    model.profileId = data.profileId
                    model.lineIds = data.lineIds
                    model.extCartId = data.extCartId
                    // Without an address, the ids are still stored and logged but the form is left
                    // as it was.
                    data.address?.let { address ->
                        model.uiState.update {
                            usStateAbbreviations.indexOf(address.state)
                            // The names are wrapped with withoutValidation, and the state
                            // selection is cleared and its dropdown collapsed whatever state the
                            // address holds.
                            it.copy(
                                firstName = NonEmptyFieldUiState.withoutValidation(address.firstName),
                                lastName = NonEmptyFieldUiState.withoutValidation(address.lastName),
                                state = null,
                                stateDropdownExpanded = false,
                            )
                        }
                    }
                    // These read back from the model, so they show the values just assigned.
                    TmoLog.d("lunchMethod address: ${model.profileId}")
                    TmoLog.d("lunchMethod cartId: ${model.lineIds} ")
                    TmoLog.d("lunchMethod extCartId: ${model.extCartId}")
                }
            }

            is DataResult.Error -> model.apply {
                // A new LunchMethodRetryCallback is built for each error, and invoking it calls
                // retry() on this same view model.
                handleError(
                    retryCallback = LunchMethodRetryCallback(this),
                    result = value,
                )
            }
            else -> {}
        }
    }
}
