package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse

/**
 * Wraps the controller's handleLandingDetailsFailure as a function of PaymentGenericErrorResponse,
 * passing the received error object straight through.
 */
internal class AutoPayControllerGetAutoPayLandingDetailsClosure2(private val controller: AutoPayController) : (PaymentGenericErrorResponse) -> Unit {
    override fun invoke(model: PaymentGenericErrorResponse) {
        controller.handleLandingDetailsFailure(model)
    }
}
