package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * No-op callback that receives the text of a dropdown selection.
 */
internal object AddUnknownDeviceDetailsScreenCustomisedDropdownMenuClosure2x2 : (String) -> Unit {
    /**
     * Ignores the selected text; selection handling is done through the index-based callback
     * instead.
     */
    override fun invoke(p1: String) = Unit
}
