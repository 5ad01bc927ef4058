/*
 * Clears the view model's error info first, then runs the error's user action if both the error
 * and its action are present.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class EditAddressScreenEditAddressRouteClosure1x1(
    private val viewModel: EditAddressViewModel,
    private val errorInfo: ApplicationGlobalError?
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
