/*
 * Callback that always calls toggleBottomSheet with true, whatever the current state.
 */
package com.valsaro.giffen.ui.switching.payment

internal class AutoPayLandingScreenAutoPayLandingViewClosure1x3x1x1(
    private val toggleBottomSheet: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        toggleBottomSheet(true)
    }
}
