package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.runtime.MutableState

/**
 * Click handler for a dropdown row: reports the row's [index] and [item],
 * then collapses the menu.
 */
internal class DropdownItemSelect(
    private val onItemSelected: (index: Int, item: Any?) -> Unit,
    private val index: Int,
    private val item: Any?,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Reports the selection before collapsing, so the callback still runs while the menu is
        // expanded.
        onItemSelected(index, item)
        // Collapsing here means every item click closes the menu; the not-set row does not go
        // through this path.
        expanded.value = false
    }
}
