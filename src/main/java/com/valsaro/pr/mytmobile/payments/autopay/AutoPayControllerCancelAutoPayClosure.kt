/*
 * Wraps the controller's handleCancellationSuccess as a no-argument function value for callback
 * use.
 */
package com.valsaro.pr.mytmobile.payments.autopay

internal class AutoPayControllerCancelAutoPayClosure(private val controller: AutoPayController) : () -> Unit {
    override fun invoke() {
        controller.handleCancellationSuccess()
    }
}
