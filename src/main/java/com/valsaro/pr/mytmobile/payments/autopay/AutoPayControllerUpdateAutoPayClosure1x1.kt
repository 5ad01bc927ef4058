/*
 * Wraps the controller's handleUpdateSuccess as a function of AutoPayResponse, forwarding the
 * response unchanged.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse

internal class AutoPayControllerUpdateAutoPayClosure1x1(private val controller: AutoPayController) : (AutoPayResponse) -> Unit {
    override fun invoke(model: AutoPayResponse) {
        controller.handleUpdateSuccess(model)
    }
}
