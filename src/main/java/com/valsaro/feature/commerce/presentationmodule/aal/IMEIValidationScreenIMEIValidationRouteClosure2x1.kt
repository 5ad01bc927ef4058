package com.valsaro.feature.commerce.presentationmodule.aal

import com.valsaro.core.common.error.model.ApplicationGlobalError

/**
 * Resets the IMEI validation view model's error state, then runs the error's
 * user action if there is one.
 */
internal class IMEIValidationScreenIMEIValidationRouteClosure2x1(
    private val viewModel: IMEIValidationViewModel,
    private val errorInfo: ApplicationGlobalError?,
) : () -> Unit {
    override fun invoke() {
        // The reset runs before the user action, so an action that raises a new error is not
        // cleared by this reset.
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
