/*
 * Turns a dropdown pick into a ModelSelected event: the picked index is looked up in uiState's
 * model list, and that entry goes to updateDropdownEvent.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Handles selection from the model-picker dropdown.
 */
internal class AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x4(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit,
) : (Int, String) -> Unit {

    override fun invoke(i: Int, value: String) {
        // Only the index picks the model and the text value is unused; if the list or its entry is
        // null, no event is sent.
        uiState.listOfModel?.get(i)?.let { selectedModel ->
            updateDropdownEvent(DropdownEvent.ModelSelected(selectedModel))
        }
    }
}
