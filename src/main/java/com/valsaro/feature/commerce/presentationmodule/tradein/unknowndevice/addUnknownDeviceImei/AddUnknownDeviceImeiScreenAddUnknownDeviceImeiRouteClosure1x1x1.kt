/*
 * Callback that clears the view model's error info and then runs the error's own user action. The
 * reset comes first so the error is cleared even if that action throws.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x1(
    private val viewModel: AddUnknownDeviceImeiViewModel,
    private val error: ApplicationGlobalError
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        error.userAction.invoke()
    }
}
