/*
 * Click callback that forwards to the view model's easy-switch survey action.
 */
package com.valsaro.giffen.ui.switching.switched

internal class SwitchedScreenSwitchedScreenClosure4x2x1(
    private val viewModel: SwitchedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEasySwitchSurveyAction()
    }
}
