package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse

/**
 * Wraps the controller's handleSetupFailure as a function of PaymentGenericErrorResponse,
 * forwarding the error object unchanged when invoked.
 */
internal class AutoPayControllerSetupAutoPayClosure1x2(private val controller: AutoPayController) : (PaymentGenericErrorResponse) -> Unit {
    override fun invoke(model: PaymentGenericErrorResponse) {
        controller.handleSetupFailure(model)
    }
}
