/*
 * A callback that first clears the view model's error info, then runs the captured error's user
 * action when both are non-null.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

class CartScreenCartRouteClosure1x1(
    private val viewModel: CartViewModel,
    private val errorInfo: ApplicationGlobalError?
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
