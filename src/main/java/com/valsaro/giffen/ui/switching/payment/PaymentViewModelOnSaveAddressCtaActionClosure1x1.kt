/*
 * Handles an error raised during address validation by building a fixed error model with one "Go
 * back" action. That model is wrapped in an APIException and passed to the view model's
 * full-screen error handler. The collector is never used, so nothing is emitted after the failure.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import kotlinx.coroutines.flow.FlowCollector

// Shows a full screen error when address validation fails
class PaymentViewModelOnSaveAddressCtaActionClosure1x1(private val model: PaymentViewModel) :
    suspend (FlowCollector<ValidateAddressResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, e: Throwable) {
        val goBackCta = ErrorCTA(
            "Go back",
            "goback"
        )
        val dabError = DabError(
            errorTitle = "Something went wrong",
            errorSubTitle = e.message,
            errorDescription = "We could not verify the address you entered. Please check to make sure it is entered correctly or call us at 1-800-555-0100",
            cta = listOf(goBackCta)
        )
        model.onFullScreenErrorPage(
            throwable = APIException(dabError = dabError)
        )
    }
}
