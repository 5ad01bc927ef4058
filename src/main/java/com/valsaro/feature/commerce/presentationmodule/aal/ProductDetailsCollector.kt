/*
 * Maps product-family lookup results onto the view model's UI state. An error is passed to the
 * model's handler and logged, then loading is cleared and the details are marked as failed. A
 * success takes its values from the first SKU only: code, estimated ship dates, SIM type, plus the
 * family's dccAmount. It then sends the physical SIM page-load event.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector for product details API responses
 */
class ProductDetailsCollector(
    private val model: IMEIValidationViewModel,
) : FlowCollector<DataResult<*, *>> {

    override suspend fun emit(value: DataResult<*, *>) {
        when (value) {
            is DataResult.Error -> {
                model.handleError(value, IMEIValidationViewModelGetProductDetailsClosure2x1x1(model))
                TmoLog.d("IMEIViewModel", "get Product Details Error Response: $value")
                model._uiState.update { it.copy(isLoading = false, isProductDetailsSuccess = false) }
            }

            is DataResult.Success<*> -> {
                TmoLog.d("IMEIViewModel", "get Product Details Success Response: $value")
                // An unchecked cast: data of another type throws ClassCastException.
                val response = value.data as ProductFamily
                // A null skus list gives null, but an empty list makes first() throw
                // NoSuchElementException.
                val productSku = response.skus?.first()?.skuCode
                TmoLog.d("IMEIViewModel", "Product SKU: ${productSku}")
                model._uiState.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        isProductDetailsSuccess = true,
                        sku = response.skus?.first()?.skuCode,
                        estimatedShipFromDate = model.formatDate(
                            response.skus?.first()?.availability?.estimatedShippingFromDateTime.toString()
                        ),
                        estimatedShipToDate = model.formatDate(
                            response.skus?.first()?.availability?.estimatedShippingToDateTime.toString()
                        ),
                        simType = response.skus?.first()?.simType?.first().toString(),
                        dccAmount = response.dccAmount,
                    )
                }
                model.onOrderPhysicalSIMPageLoadAnalyticsEvent()
            }
        }
    }
}
