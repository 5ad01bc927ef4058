package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse

/**
 * Wraps the controller's handleCancellationFailure as a function taking a
 * PaymentGenericErrorResponse, which is handed over unchanged when invoked.
 */
internal class AutoPayControllerCancelAutoPayClosure2(private val controller: AutoPayController) : (PaymentGenericErrorResponse) -> Unit {
    override fun invoke(error: PaymentGenericErrorResponse) {
        controller.handleCancellationFailure(error)
    }
}
