/*
 * Zero-argument callback that forwards each invocation to the captured handler without arguments.
 */
package com.valsaro.giffen.ui.networkpassport.availability

internal class AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x4x2x1(
    private val onKnowMySimAvailabilityClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onKnowMySimAvailabilityClicked()
    }
}
