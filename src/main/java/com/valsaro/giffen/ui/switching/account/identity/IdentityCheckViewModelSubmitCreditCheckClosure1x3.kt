/*
 * Handles a failed credit check by logging it, saving a cart error when the code is one of the
 * stored critical cases, reporting it to analytics and opening the full-screen error page.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class IdentityCheckViewModelSubmitCreditCheckClosure1x3(
    private val model: IdentityCheckViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e1: Throwable) = with(model) {
        TmoLog.e("caught Credit check failed = $e1")

        // Critical error codes send the customer to telesales
        criticalErrorCases?.run {
            // A throwable that is not an APIException gives a null code, and a null
            // criticalErrorCases skips the check altogether.
            if (contains((e1 as? APIException)?.dabError?.code)) {
                prospectFactRepository.saveCartError("CALL_TELESALES")
            }
        }

        // This report is sent for every failure, with an empty message when there is no
        // APIException or system message.
        analyticsSwitchingUseCase.switchingIdentityCheckError((e1 as? APIException)?.dabError?.systemMessage ?: "")
        if (e1 is APIException) {
            // Known codes map to fixed texts, so EXISTING_CUSTOMER gives "You already have an
            // account"; any other code falls back to its system message, or to an empty string.
            analyticsSwitchingUseCase.creditCheckError(
                when (e1.dabError.code) {
                    "INVALID_CART" -> "We can't complete this switch online"
                    "CREDIT_REJECTED_DUE_TO_BEING_UNDER_REVIEW" -> "We can't complete your credit check"
                    "EXISTING_CUSTOMER" -> "You already have an account"
                    "dcp-api-checkout-v3-error-2515" -> "Fraud detected"
                    "dcp-api-checkout-v3-error-2642" -> "Fraud detected"
                    "dcp-api-checkout-v3-error-2643" -> "Fraud detected"
                    "dcp-api-checkout-v3-error-2644" -> "Fraud detected"
                    "KBA_NEEDED" -> "We can't complete your credit check"
                    "NON_TRANSACTABLE_CREDIT_CLASS" -> "We can't complete your credit check"
                    else -> e1.dabError.systemMessage ?: ""
                }
            )
        }

        // The error page opens for every failure once analytics have been sent.
        onFullScreenErrorPage(throwable = e1)
    }
}
