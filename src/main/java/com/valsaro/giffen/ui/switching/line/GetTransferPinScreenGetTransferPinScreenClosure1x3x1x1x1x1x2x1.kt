/*
 * Click action that first passes a fixed sheet key to onSheetToOpen and then opens the bottom
 * sheet.
 */
package com.valsaro.giffen.ui.switching.line

internal class GetTransferPinScreenGetTransferPinScreenClosure1x3x1x1x1x1x2x1(
    private val onSheetToOpen: (String) -> Unit,
    private val toggleBottomSheet : (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSheetToOpen("DO_THIS_LATER")
        toggleBottomSheet(true)
    }
}
