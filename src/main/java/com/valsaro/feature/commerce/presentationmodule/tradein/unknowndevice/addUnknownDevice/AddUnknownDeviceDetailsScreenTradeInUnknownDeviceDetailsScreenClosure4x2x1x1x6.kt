/*
 * Turns a dropdown pick into a StorageSelected event: the picked index is looked up in uiState's
 * storage list, and that entry goes to updateDropdownEvent.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Handles selection from the storage dropdown.
 */
internal class AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x6(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit,
) : (Int, String) -> Unit {

    override fun invoke(i: Int, value: String) {
        // Only the index picks the storage entry and the text value is unused; if the list or its
        // entry is null, nothing is sent.
        uiState.listOfStorage?.get(i)?.let { selectedStorage ->
            updateDropdownEvent(DropdownEvent.StorageSelected(selectedStorage))
        }
    }
}
