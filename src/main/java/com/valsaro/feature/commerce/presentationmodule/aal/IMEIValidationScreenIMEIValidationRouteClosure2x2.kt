package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * Resets the IMEI validation view model's error state.
 */
internal class IMEIValidationScreenIMEIValidationRouteClosure2x2(
    private val viewModel: IMEIValidationViewModel,
) : () -> Unit {
    /**
     * Invoking this with no error set still resets the error state.
     */
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
