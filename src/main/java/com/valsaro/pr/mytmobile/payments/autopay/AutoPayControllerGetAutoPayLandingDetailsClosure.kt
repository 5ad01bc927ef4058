package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse

/**
 * Wraps the controller's handleLandingDetailsSuccess as a function of AutoPayDetailsResponse, so
 * holders of only the function can deliver the response.
 */
internal class AutoPayControllerGetAutoPayLandingDetailsClosure(
    private val controller: AutoPayController
) : (AutoPayDetailsResponse) -> Unit {
    override fun invoke(model: AutoPayDetailsResponse) {
        controller.handleLandingDetailsSuccess(model)
    }
}
