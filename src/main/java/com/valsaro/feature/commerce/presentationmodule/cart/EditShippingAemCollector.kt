/*
 * Applies the loaded edit-shipping-address page content to the UI state, or routes a load error to
 * the view model's error handling.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingAddress.EditShippingAddressContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EditShippingAemCollector(
    private val model: EditAddressViewModel,
) : FlowCollector<DataResult<EditShippingAddressContent, ApiError>> {
    override suspend fun emit(
        value: DataResult<EditShippingAddressContent, ApiError>,
    ) {
        when (value) {
            is DataResult.Success -> model.uiState.update {
                // One update sets the content, ends loading and clears any earlier error message
                // together.
                it.copy(shippingAddressContent = value.data, loading = false, errorMessage = null)
            }

            is DataResult.Error -> model.apply {
                // The log text embeds whatever a first handleError call returns, made with
                // EditShippingAemErrorOne, so handleError runs once while the message is built.
                TmoLog.e(
                    "GetShippingAddressAem",
                    "GetShippingAddressAem Error: ${
                        handleError(
                            retryCallback = EditShippingAemErrorOne,
                            result = value,
                        )
                    }",
                )
                // handleError then runs a second time for the same error, this time with
                // EditShippingAemErrorTwo.
                handleError(
                    retryCallback = EditShippingAemErrorTwo,
                    result = value,
                )
            }
            else -> {}
        }
    }
}
