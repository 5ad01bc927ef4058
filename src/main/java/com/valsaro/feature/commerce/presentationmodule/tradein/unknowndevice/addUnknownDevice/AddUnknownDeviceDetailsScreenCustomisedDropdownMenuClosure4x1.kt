/*
 * Builds the scrolling body of the dropdown menu. When invoked, it remembers a lazy list state and
 * gives a full-width LazyColumn a DropdownLazyListContent built from its six constructor values.
 * The same expanded state object is passed down, so a row click can collapse the menu by writing
 * false to it.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Dropdown menu body: a full-width [LazyColumn] with its own remembered list
 * state, filled by [DropdownLazyListContent].
 */
internal class AddUnknownDeviceDetailsScreenCustomisedDropdownMenuClosure4x1(
    private val notSetLabel: String?,
    private val items: List<Any?>,
    private val selectedIndex: Int,
    private val drawItem: @Composable (Any?, Boolean, Boolean, () -> Unit) -> Unit,
    private val onItemSelected: (index: Int, item: Any?) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered so the scroll position is kept across recompositions of the menu body instead
        // of resetting to the top.
        val lazyListstate = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListstate,
            content = DropdownLazyListContent(
                notSetLabel = notSetLabel,
                items = items,
                selectedIndex = selectedIndex,
                drawItem = drawItem,
                onItemSelected = onItemSelected,
                expanded = expanded,
            ),
        )
    }
}
