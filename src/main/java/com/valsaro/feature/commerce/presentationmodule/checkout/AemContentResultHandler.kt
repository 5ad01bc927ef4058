/*
 * Applies the two results of a content load to the order confirmation view model. The order
 * confirmation result is handled first and sets either the screen content or the error state. The
 * port-in result is handled second and sets either the port-in data or the error state. Result
 * kinds other than success and error are ignored in both steps.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.OrderConfirmation
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData

import kotlinx.coroutines.flow.update

class AemContentResultHandler(
    private val model: OrderConfirmationViewModel
) {
    suspend operator fun invoke(
        orderConfirmationResult: DataResult<OrderConfirmation, ApiError>,
        portInDataResult: DataResult<PortInData, ApiError>
    ) {
        when (orderConfirmationResult) {
            is DataResult.Success -> {
                // update applies the lambda with compare-and-set and reruns it on contention, and
                // copy changes only the named fields, so a success also clears any earlier error
                // and turns off loading.
                model.mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        orderConfirmationScreenContent = orderConfirmationResult.data
                    )
                }
            }

            is DataResult.Error -> {
                // The error state is set twice; retrying it runs the content use case again.
                model.updateStateWithError(orderConfirmationResult, AemContentRetryAction(model))
                // The logged value is the Unit returned by the error handler above
                TmoLog.e("GetOrderConfirmationAem", "GetOrderConfirmationAem Error: ${Unit}")
                model.updateStateWithError(orderConfirmationResult, AemContentRetryAction(model))
            }

            else -> { /* no-op */
            }
        }

        when (portInDataResult) {
            is DataResult.Success -> {
                // Only portInData is written here; the loading and error fields keep whatever the
                // first step left.
                model.mutableUiState.update {
                    it.copy(
                        portInData = portInDataResult.data
                    )
                }
            }

            is DataResult.Error -> {
                // The trailing empty lambda is the retry action, so retrying this error does
                // nothing.
                model.updateStateWithError(portInDataResult) {}
            }

            else -> { /* no-op */
            }
        }
    }
}
