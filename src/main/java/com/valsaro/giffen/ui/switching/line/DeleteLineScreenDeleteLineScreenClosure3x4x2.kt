/*
 * Zero-argument callback that forwards each call to the view model's onCancelClicked handler.
 */
package com.valsaro.giffen.ui.switching.line

internal class DeleteLineScreenDeleteLineScreenClosure3x4x2(
    private val model: DeleteLineScreenViewModel
) : () -> Unit {
    override fun invoke() {
        model.onCancelClicked()
    }
}
