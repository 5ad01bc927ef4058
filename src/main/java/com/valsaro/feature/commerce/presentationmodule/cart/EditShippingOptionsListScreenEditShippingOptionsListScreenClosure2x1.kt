/*
 * A callback with no arguments that clears the view model's error, then runs the follow-up action
 * carried by the error it captured.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x1(
    private val viewModel: EditShippingMethodBottomSheetViewModel,
    private val errorInfo: ApplicationGlobalError?
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        // This is skipped when errorInfo or its userAction is null, but the reset above still
        // happens.
        errorInfo?.let{it.userAction?.invoke()}
    }
}
