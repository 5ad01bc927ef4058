/*
 * Adapts a selection callback to always report the index captured at construction, ignoring the
 * Int passed in.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

/**Callback object for handling selection changes.*/
internal class EditTradeInDeviceScreenTradeInItemsClosure1x2x1(
    private val onSelectionChanged: (Int) -> Unit,
    private val index: Int,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        onSelectionChanged(index)
    }
}
