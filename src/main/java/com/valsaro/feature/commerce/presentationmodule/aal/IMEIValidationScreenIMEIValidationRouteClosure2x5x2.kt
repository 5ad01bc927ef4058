package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * A callback that does nothing.
 */
internal object IMEIValidationScreenIMEIValidationRouteClosure2x5x2 : () -> Unit {
    /**
     * Used where a callback is required but no action is wanted.
     */
    override fun invoke() = Unit
}
