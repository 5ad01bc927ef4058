/*
 * Click handler that sets the sheet to DO_THIS_LATER, logs the transfer-later analytics event,
 * then opens the bottom sheet.
 */
package com.valsaro.giffen.ui.switching.line

internal class EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x6x1(
    private val onSheetToOpen: (String) -> Unit,
    private val analyticsTransferNumberLater: () -> Unit,
    private val toggleBottomSheet: (Boolean) -> Unit,
) : () -> Unit {
    /**
     * The sheet key is set before toggleBottomSheet(true).
     */
    override fun invoke() {
        onSheetToOpen("DO_THIS_LATER")
        analyticsTransferNumberLater()
        toggleBottomSheet(true)
    }
}
