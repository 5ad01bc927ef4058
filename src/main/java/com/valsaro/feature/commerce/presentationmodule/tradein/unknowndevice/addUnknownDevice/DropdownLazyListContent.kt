/*
 * Fills the dropdown's LazyListScope. It adds an optional header row for the not-set label, then
 * one row per entry in items, each drawn by IndexedItemContent with the selected index, the row
 * renderer and the expanded state passed through.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Scope body for the dropdown's list. Emits the not-set label row when a
 * label is given, then one row per item.
 */
internal class DropdownLazyListContent(
    private val notSetLabel: String?,
    private val items: List<Any?>,
    private val selectedIndex: Int,
    private val drawItem: @Composable (Any?, Boolean, Boolean, () -> Unit) -> Unit,
    private val onItemSelected: (index: Int, item: Any?) -> Unit,
    private val expanded: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        if (notSetLabel != null) {
            // The header is a separate item outside the indexed rows, so index 0 below is still
            // items[0]; a label plus three items gives four rows.
            lazyListScope.item(content = { NotSetLabelItem(notSetLabel)(this) })
        }
        // With key null, rows are identified by position; the same list is passed as both items
        // and allItems.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = IndexedItemType(items),
            itemContent = { slot1 -> IndexedItemContent(items, selectedIndex, drawItem, items, onItemSelected, expanded)(this, slot1) },
        )
    }
}
