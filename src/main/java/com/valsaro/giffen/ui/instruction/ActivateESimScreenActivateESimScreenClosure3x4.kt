/*
 * Callback that forwards each invocation to the held view model's onActivateLineAction.
 */
package com.valsaro.giffen.ui.instruction

internal class ActivateESimScreenActivateESimScreenClosure3x4(private val receiver: ActivateESimViewModel) : () -> Unit {

    override fun invoke() {
        receiver.onActivateLineAction()
    }
}
