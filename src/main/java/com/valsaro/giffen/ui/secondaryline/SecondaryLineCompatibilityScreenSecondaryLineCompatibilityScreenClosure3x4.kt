/*
 * Callback that forwards each invocation to checkESIMCompatible on the captured view model,
 * keeping no state of its own.
 */
package com.valsaro.giffen.ui.secondaryline

internal class SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x4(
    private val secondaryLineCompatibilityViewModel: SecondaryLineCompatibilityViewModel,
) : () -> Unit {

    override fun invoke() {
        secondaryLineCompatibilityViewModel.checkESIMCompatible()
    }
}
