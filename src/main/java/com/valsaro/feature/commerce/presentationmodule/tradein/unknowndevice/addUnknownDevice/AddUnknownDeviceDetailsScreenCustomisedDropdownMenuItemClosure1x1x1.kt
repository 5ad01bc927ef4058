package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Click wrapper for a [CustomisedDropdownMenuItem]; forwards the click
 * straight through to [onClick].
 */
internal class AddUnknownDeviceDetailsScreenCustomisedDropdownMenuItemClosure1x1x1(
    private val onClick: () -> Unit,
) : () -> Unit {
    /**
     * Reads onClick at call time and adds no behaviour of its own.
     */
    override fun invoke() = onClick()
}
