/*
 * Callback that first clears the view model's error info, then runs the user action carried by the
 * captured ApplicationGlobalError, in that order.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x1(
    private val tradeInDeviceViewModel: AddUnknownDeviceImeiViewModel,
    private val error: ApplicationGlobalError
): () -> Unit {
    override fun invoke() {
        tradeInDeviceViewModel.resetErrorInfo()
        error.userAction.invoke()
    }
}
