package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * No-op action used by the IMEI "validation failed" view.
 */
internal object IMEIValidationScreenShowImeiValidationFailedViewClosure2x2 : () -> Unit {
    /**
     * Passed where an action is required but nothing should happen.
     */
    override fun invoke() {
        // No-op.
    }
}
