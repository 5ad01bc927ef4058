package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Maps the brand dropdown's selection back to a [DropdownEvent.MakeSelected]
 * dispatch with the brand at the selected index.
 */
internal class AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x2(
    private val uiState: TradeInDeviceUiState,
    private val updateDropdownEvent: (DropdownEvent) -> Unit,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, @Suppress("UNUSED_PARAMETER") value: String) {
        // Does nothing when the brand list is null or holds null at index; an index outside the
        // list still throws.
        uiState.listOfBrand?.get(index)?.let {
            updateDropdownEvent(DropdownEvent.MakeSelected(it))
        }
    }
}
