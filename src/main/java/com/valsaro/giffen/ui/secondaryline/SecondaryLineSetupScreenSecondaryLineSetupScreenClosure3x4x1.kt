/*
 * Runs the view model's identity verification action each time it is invoked.
 */
package com.valsaro.giffen.ui.secondaryline

internal class SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x4x1(private val viewModel: SecondaryLineSetupViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onVerifyIdentityAction()
    }
}
