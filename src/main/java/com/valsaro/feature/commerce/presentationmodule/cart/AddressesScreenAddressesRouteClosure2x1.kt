/*
 * Calls resetErrorInfo on the view model first, then runs the captured error's userAction only
 * when both the error and its action are non-null.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class AddressesScreenAddressesRouteClosure2x1(
    private val viewModel: AddressesViewModel,
    private val errorInfo: ApplicationGlobalError?,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
