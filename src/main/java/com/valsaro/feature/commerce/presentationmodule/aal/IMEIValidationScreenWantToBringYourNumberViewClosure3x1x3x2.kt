package com.valsaro.feature.commerce.presentationmodule.aal

/**
 * No-op action used by the "want to bring your number" view.
 */
internal object IMEIValidationScreenWantToBringYourNumberViewClosure3x1x3x2 : () -> Unit {
    /**
     * Passed where an action is required but nothing should happen.
     */
    override fun invoke() {
        // No-op.
    }
}
