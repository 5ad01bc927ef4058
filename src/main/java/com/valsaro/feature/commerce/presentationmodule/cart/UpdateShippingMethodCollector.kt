package com.valsaro.feature.commerce.presentationmodule.cart

import android.util.Log

import com.valsaro.core.common.model.DataResult

import kotlinx.coroutines.flow.FlowCollector

// This class is responsible for collecting and handling the result of the shipping method update process.
// It implements the FlowCollector interface to listen to events emitted during the update operation.
class UpdateShippingMethodCollector(
    private val model: EditShippingMethodBottomSheetViewModel, // The ViewModel that manages state and logic for editing shipping methods.
    private val extCartId: String, // The external cart ID associated with the order.
    private val isBopuisOrder: Boolean // Flag indicating if the order is a BOPUIS order.
) : FlowCollector<DataResult<*, *>> { // Specifies the type of data that will be collected.

    /**
     * Emits the result of the shipping method update operation.
     * This function is called each time a new value is emitted by the flow.
     *
     * @param updateShippingValue The result of the update operation, which can be either an error or a success with data.
     */
    override suspend fun emit(updateShippingValue: DataResult<*, *>) {
        // Check if the update operation resulted in an error.
        if (updateShippingValue is DataResult.Error) {
            // Log the error response for debugging purposes.
            Log.d("amk", "Update Shipping Option Error response: $updateShippingValue")
            // Update the ViewModel state with the error information and provide a retry action.
            model.updateStateWithError(
                updateShippingValue,
                UpdateShippingMethodRetryAction(model, extCartId, isBopuisOrder)
            )
        } else if (updateShippingValue is DataResult.Success) {
            // If the operation was successful, log the success response.
            Log.d("amk", "Update Shipping Option  Success response: ${updateShippingValue.data}")
            // Set the success flag on the ViewModel to indicate that the shipping method was updated successfully.
            model.updateShippingOptionSuccess = true
        }
    }
}
