/*
 * Draws one dropdown row for the index the lazy list supplies. It reads that item, has drawItem
 * render it with a selected flag and a click handler that reports the choice and collapses the
 * menu, then adds a divider below it.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valsaro.core.designsystem.view.divider.TMODivider

/**
 * Per-row content for the dropdown's list. Draws the row, then a [TMODivider]
 * for every row except the last.
 */
class IndexedItemContent(
    private val items: List<Any?>,
    private val selectedIndex: Int,
    private val drawItem: @Composable (Any?, Boolean, Boolean, () -> Unit) -> Unit,
    private val allItems: List<Any?>,
    private val onItemSelected: (index: Int, item: Any?) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        val index = p2
        val item = items[index]
        drawItem(
            item,
            index == selectedIndex,
            true,
            DropdownItemSelect(onItemSelected, index, item, expanded),
        )
        // The divider check uses allItems: with three entries, only indices 0 and 1 get one.
        if (index < allItems.lastIndex) TMODivider()
    }
}
