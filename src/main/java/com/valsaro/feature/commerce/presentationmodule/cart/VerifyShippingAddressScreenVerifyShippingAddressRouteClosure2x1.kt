/*
 * Clears the view model's error first, then runs the error's user action if both the error and
 * that action are non-null.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class VerifyShippingAddressScreenVerifyShippingAddressRouteClosure2x1(

    private val viewModel: VerifyShippingAddressViewModel,
    private val errorInfo: ApplicationGlobalError?
) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
