/*
 * Handles an application error for the place-order screen. It sends an analytics error event and
 * stores an error in the view model's UI state with loading cleared. Code 400 is replaced by a
 * full screen payment-failure error whose call to action runs the userAction passed in. Any other
 * code is stored as received. Both branches tag the event as AAL or upgrade intent, depending on
 * isFlowAAL.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.aem.model.ApplicationErrorMessages
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.error.model.ErrorType
import kotlinx.coroutines.flow.update

internal class PlaceOrderViewModelUpdateStateWithErrorClosure2 (
    private val userAction: () -> Unit,
    private val viewModel: PlaceOrderViewModel) : (ApplicationGlobalError) -> Unit {
    override fun invoke(applicationGlobalError: ApplicationGlobalError) {
        when (applicationGlobalError.code) {
            // A bad request is shown as a full screen payment failure that offers the user action
            BAD_REQUEST -> {
                // A fresh ApplicationErrorMessages supplies the paymentFailure title, message and
                // cta.
                val errorMessages = ApplicationErrorMessages()
                val errorApplication = ApplicationGlobalError(
                    ErrorType.FULLSCREEN,
                    title = errorMessages.paymentFailure.title,
                    message = errorMessages.paymentFailure.message,
                    cta = errorMessages.paymentFailure.cta,
                    code = BAD_REQUEST,
                    action = userAction
                )
                // For a 400, the event reports the replacement payment-failure message, not the
                // one that came with the error.
                viewModel.analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                    "Checkout",
                    if (viewModel.isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                    ERROR,
                    errorApplication.message
                )
                viewModel.mutableUiState.update {
                    it.copy(
                        loading = false,
                        error = errorApplication)
                }
            }

            else -> {
                // Here the received error's own message is reported and then stored unchanged.
                viewModel.analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                    "Checkout",
                    if (viewModel.isFlowAAL()) "AAL Intent" else "UPGRADE Intent",
                    ERROR,
                    applicationGlobalError.message
                )
                viewModel.mutableUiState.update {
                    it.copy(
                        loading = false,
                        error = applicationGlobalError)
                }
            }
        }
    }
}
