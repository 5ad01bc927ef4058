/*
 * Turns a dropdown pick into a ColorSelected event: the picked index is looked up in uiState's
 * color list, and that entry goes to updateDropdownEvent.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Handles selection from the color dropdown.
 */
internal class AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x8(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit,
) : (Int, String) -> Unit {

    override fun invoke(i: Int, value: String) {
        // Only the index picks the color and the text value is unused; if the list or its entry is
        // null, no event is sent.
        uiState.listOfColor?.get(i)?.let { selectedColor ->
            updateDropdownEvent(DropdownEvent.ColorSelected(selectedColor))
        }
    }
}
