/*
 * Forwards each new zip text value unchanged to the view model's change handler.
 */
package com.valsaro.giffen.ui.secondaryline

internal class SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x4(private val viewModel: SecondaryLineSetupViewModel) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onZipValueChange(p1)
    }
}
