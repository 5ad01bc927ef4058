package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * No-op click handler for the not-set label row shown above the dropdown
 * options.
 */
internal object EmptyDropdownClick : () -> Unit {
    /**
     * Clicking the not-set label does nothing and leaves the menu open.
     */
    override fun invoke() = Unit
}
