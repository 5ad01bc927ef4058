/*
 * Turns a failure in the address validation flow into an APIException carrying a fixed error
 * payload and passes it to the view model's full screen error handler.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the address validation flow.
 * Shows the full screen error page.
 */
internal class PaymentAndBillingViewModelOnSaveAddressCtaActionClosure1x1(
    private val model: PaymentAndBillingViewModel,
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, e: Throwable) {
        // Only the message comes from the throwable. The title, description and single go-back
        // action are fixed text, so every validation failure shows the same page content.
        val dabErrorObj =
            DabError(
                message = e.message,
                title = "Something went wrong",
                desc = "We could not verify the address you entered. Please check to make " +
                        "sure it is entered correctly or call us at 1-800-555-0199",
                cta = listOf(
                    ErrorCTA(
                        title = "Go back",
                        action = "goback",
                    )
                )
            )
        // The original throwable is not passed on, only its message inside the wrapped error.
        model.onFullScreenErrorPage(
            throwable = APIException(dabError = dabErrorObj),
        )
    }
}
