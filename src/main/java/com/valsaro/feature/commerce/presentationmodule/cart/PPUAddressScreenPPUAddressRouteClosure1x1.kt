/*
 * Clears the view model's error info, then runs the captured error's user action; a null error or
 * a null action means only the clearing happens.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class PPUAddressScreenPPUAddressRouteClosure1x1(
    private val viewModel: PPUAddressViewModel,
    private val errorInfo: ApplicationGlobalError?,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
