/*
 * Click callback that forwards to the view model's switched-done action.
 */
package com.valsaro.giffen.ui.switching.switched

internal class SwitchedScreenSwitchedScreenClosure4x4x1(
    private val viewModel: SwitchedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSwitchedDoneAction()
    }
}
