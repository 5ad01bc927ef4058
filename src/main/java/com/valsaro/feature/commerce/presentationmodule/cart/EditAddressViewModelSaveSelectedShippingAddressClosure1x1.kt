/*
 * Reacts to each result of saving the selected shipping address and ignores any result that is
 * neither Success nor Error.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the result of [EditAddressViewModel.saveSelectedShippingAddress]: errors go to
 * [EditAddressViewModel.handleError], a success is only logged.
 */
class EditAddressViewModelSaveSelectedShippingAddressClosure1x1(private val model: EditAddressViewModel) :
    FlowCollector<DataResult<*, *>> {
    /**
     * Each error builds a fresh SaveSelectedNoopCallback bound to the same model as its retry
     * hook.
     */
    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Error -> model.handleError(
                retryCallback = SaveSelectedNoopCallback(model),
                result = value,
            )

            is DataResult.Success -> {
                // No UI state is updated on success.
                TmoLog.d("EditShippingAddress", "saveSelectedShippingAddress: saved successfully")
            }

            else -> {}
        }
    }
}
