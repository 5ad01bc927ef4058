package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine

/**
 * Content of the lazy column inside the add-a-line bottom sheet: a header item,
 * the selectable line items, a continue item and an upgrade-instead item.
 *
 * @property onSelectionChanged A callback invoked when the selection changes.
 * @property modifier A modifier passed to the line items.
 * @property addLine The AddALine model shown in the bottom sheet.
 * @property uiState The state of the UI, containing the current selected index.
 * @property onContinue A callback invoked on continue.
 * @property upgradeInstead A callback invoked on upgrade instead.
 */
internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1(
    private val onSelectionChanged: (Int) -> Unit,
    private val modifier: Modifier,
    private val addLine: AddALine,
    private val uiState: State<AddaLineViewModel.AddaLineViewModelUIState>,
    private val onContinue: () -> Unit,
    private val upgradeInstead : () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Items are emitted in a fixed order, so the header stays first, followed by the line
        // items, then continue, then upgrade-instead; reordering these calls reorders the sheet.
        lazyColumn.item(
            content = { AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1x1(addLine)(this) }
        )
        // The line items are added directly into the same LazyListScope rather than as one item,
        // so each line becomes its own lazy list entry.
        lazyColumn.addLineItems(
            onSelectionChanged = onSelectionChanged,
            uiState = uiState.value,
            modifier = modifier
        )
        // The continue and upgrade-instead items are added after the line items and so always
        // render below them.
        lazyColumn.item(
            content = { AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1x2(
                addLine,
                onContinue
            )(this) }
        )
        lazyColumn.item(
            content = { AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1x3(
                addLine,
                upgradeInstead
            )(this) }
        )
    }
}
