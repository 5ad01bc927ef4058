package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// This class collects the response of the shipping options request.
// It implements FlowCollector to handle the emitted result.
class ShippingOptionsCollector(
    private val model: EditShippingMethodBottomSheetViewModel, // ViewModel to manage the state of shipping options.
    private val zipCode: String
) : FlowCollector<DataResult<List<ShippingOption>, ApiError>> { // Specifies the type of data that will be collected.

    /**
     * Emits the result of the shipping options request.
     * This function is called each time a new value is emitted to the flow.
     *
     * @param homeValue The result of the shipping options request, which can either be a success with data or an error.
     */
    override suspend fun emit(homeValue: DataResult<List<ShippingOption>, ApiError>) {
        // Each emission replaces the list and error state; an error leaves any earlier
        // shippingOptionsList in place.
        when (homeValue) {
            is DataResult.Error -> {
                // If there is an error, update the state with the error information and log it.
                val noOpResult = model.updateStateWithError(homeValue, ShippingOptionsNoOpAction)
                // The no-op call returns a value used only for this log entry; the retry call that
                // follows decides the state the user sees.
                TmoLog.e("GetShippingOption", "GetShippingOption Error: $noOpResult")

                // Handle the error by providing an action to retry.
                model.updateStateWithError(homeValue, ShippingOptionsRetryAction(model, zipCode))
            }

            is DataResult.Success -> {
                // If the request is successful, report the modal load event.
                model.onModalLoadEvent("Edit Shipping Method")

                // Update the UI state with the retrieved shipping options and clear any previous errors.
                model.uiStateFlow.update {
                    // Loading is turned off only on success; the error branch does not reset
                    // isLoading here, so updateStateWithError is left to handle it.
                    it.copy(
                        isLoading = false, // Set loading state to false as data has been successfully loaded.
                        shippingOptionsList = homeValue.data, // Update the list of shipping options in the UI state.
                        error = null // Reset any error state since the request was successful.
                    )
                }
            }
        }
    }
}
