/*
 * Renders the add-a-line device category chooser from the view model's UI state: a spinner while
 * loading, otherwise a full-height modal bottom sheet once content is present. Inside the sheet
 * there is a header row (an optional back arrow, the title and a close button), followed by either
 * an error screen or a lazy list of selectable category rows. Clicking a row sends only its index
 * upward through onSelectionChanged. The highlight comes solely from uiState.selectedIndex, so a
 * click shows up only after that state changes and the list recomposes.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.DeviceCategory
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the add-a-line device categories in a modal bottom sheet, using [KeyboardAccessibleBottomSheetDragHandle]
 * as the drag handle. A back arrow icon is shown in the header when [isBackArrow] is true; clicking it calls [onBackPressed].
 */
@Composable
fun AddLineBottomSheet(
    interactionSource: MutableInteractionSource,
    onDismissRequest: () -> Unit,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    onBackPressed: () -> Unit,
    isBackArrow:Boolean,
    modifier: Modifier = Modifier,
    onSelectionChanged: (Int) -> Unit,
    onContinue:()->Unit,
    upgradeInstead:()->Unit,
    model: AddaLineViewModel = koinViewModel()
) {
    // The State holder is kept, not just its value. Reading uiState.value below subscribes this
    // composable to recomposition, and the same holder is handed to the remembered list content
    // and semantics.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // Loading takes precedence over everything, so no sheet exists while loading. When loading is
    // false and addALineContent is null, nothing at all is drawn.
    if (uiState.value.isLoading) {
        LoadingSpinner()
    } else {
        uiState.value.addALineContent?.let { addLine ->
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = modifier
                    .fillMaxSize(),
                sheetState = sheetState,
                dragHandle = {
                    KeyboardAccessibleBottomSheetDragHandle(
                        interactionSource,
                        isFocused,
                        scope,
                        sheetState,
                        addLine.screenTitleLabel ?: "",
                        onDismissRequest
                    )
                }) {
                // The error branch sits inside the sheet, so an error replaces only the header and
                // list. It still depends on addALineContent being non-null for the sheet to
                // appear.
                if (uiState.value.error != null) {
                    val error = uiState.value.error
                    ErrorScreen(
                        buttonAction = AddLineBottomSheetAddLineBottomSheetClosure1x2x1(model, error),
                        onNavigateUp = AddLineBottomSheetAddLineBottomSheetClosure1x2x2(model),
                        applicationGlobalError = error as ApplicationGlobalError
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = TMOTheme.spacing.size8),
                            contentAlignment = Alignment.Center
                        ) {
                            // The back arrow is optional, while the close button below is always
                            // present. Both sit in the same Box as the title and are pinned to its
                            // start and end edges, so the centered title stays centered whether or
                            // not the arrow is shown.
                            if (isBackArrow) {
                            IconButton(
                                onClick = onBackPressed,
                                modifier = Modifier.align(Alignment.CenterStart),
                                content = { AddLineBottomSheetAddLineBottomSheetClosure1x2x3x1x1(addLine)() }
                            )
                            }
                            Text(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .semantics(
                                        mergeDescendants = false,
                                        properties = AddLineBottomSheetAddLineBottomSheetClosure1x2x3x1x2
                                    ),
                                text = addLine.screenTitleLabel,
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyXlStrong,
                            )
                            // The close button uses the same onDismissRequest as a swipe-down and
                            // the drag handle, so every way of closing the sheet goes through a
                            // single callback.
                            IconButton(
                                onClick = onDismissRequest,
                                modifier = Modifier.align(Alignment.CenterEnd),
                                content = { AddLineBottomSheetAddLineBottomSheetClosure1x2x3x1x3(addLine)() }
                            )
                        }

                        // selectableGroup marks the list as one single-choice group for
                        // accessibility services. This pairs with the selectable modifier that
                        // each row applies.
                        LazyColumn(
                            modifier = Modifier
                                .selectableGroup()
                                .fillMaxWidth()
                                .padding(all = TMOTheme.spacing.size16)
                                .semantics(
                                    mergeDescendants = false,
                                    properties = remember(uiState) {
                                        // The remember is keyed on the State holder rather than
                                        // its current value. The properties object is therefore
                                        // rebuilt only if the holder itself changes, not on every
                                        // new state emission.
                                        AddLineBottomSheetAddLineBottomSheetClosure1x2x3x2x1(uiState)
                                    }
                                ),
                            content = remember(addLine, onSelectionChanged, uiState, modifier, onContinue, upgradeInstead) {
                                AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1(
                                    onSelectionChanged,
                                    modifier,
                                    addLine,
                                    uiState,
                                    onContinue,
                                    upgradeInstead
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun AddLineListItem(
    deviceCategory: DeviceCategory,
    isSelected: Boolean,
    itemIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier
) {

    // Matching is exact and case-sensitive, and every unmatched string falls back to the mobile
    // icon. For example, "Tablet" or "router" both map to TMOIcon.MOBILE.
    val icon = when (deviceCategory.type) {
        "mobile" -> TMOIcon.MOBILE
        "mobile-locked" -> TMOIcon.MOBILE_LOCKED
        "tablet" -> TMOIcon.TABLET
        "watch" -> TMOIcon.WATCH
        "router-outlined" -> TMOIcon.ROUTER_OUTLINED
        else -> TMOIcon.MOBILE
    }

    Box(
        modifier = modifier
            .padding(
                bottom = TMOTheme.spacing.size8
            )
            .semantics(mergeDescendants = false) {
                // Each row reports its position as a one-column grid cell at row itemIndex. For
                // example, the third category has rowIndex 2, which lets screen readers announce
                // the item's place in the list.
                this.collectionItemInfo = CollectionItemInfo(
                    rowIndex = itemIndex,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The interaction source is remembered per item, so pressed and ripple state survive
        // recompositions of that row.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = rememberRipple()
        val borderColor =
            if (isSelected) TMOTheme.colors.brand.grayscale900 else TMOTheme.colors.brand.grayscale600

        // Selection is shown twice over: a darker grayscale900 border at 2dp when selected, and a
        // grayscale600 border at 1dp when not.
        val borderWidth = if (isSelected) 2.dp else 1.dp

        // The whole row is the click target, and it does not track selection itself. A click only
        // calls onSelectionChanged(itemIndex), and isSelected changes only when the caller passes
        // a new value.
        Row(
            modifier = modifier
                .selectable(
                    selected = isSelected,
                    onClick = { onSelectionChanged(itemIndex) },
                    interactionSource = interactionSource,
                    indication = indication
                )
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(TMOTheme.spacing.size4)
                )
                .padding(all = TMOTheme.spacing.size12)
                .fillMaxWidth()
                .semantics(mergeDescendants = false, properties = AddLineBottomSheetAddLineListItemClosure2x3),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // onClick is null, so the radio button is not a second touch or focus target; clicks
            // are handled by the row's selectable. The weights of 1f and 9f give the radio button
            // one tenth of the row's remaining width and the icon-and-label row nine tenths.
            RadioButton(
                selected = isSelected,
                onClick = null,
                modifier = Modifier
                    .size(TMOTheme.spacing.size24)
                    .weight(weight = 1f),
                colors = RadioButtonDefaults.colors(
                    selectedColor = TMOTheme.colors.brand.primary400,
                    unselectedColor = TMOTheme.colors.brand.grayscale900
                )
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(weight = 9f)
                    .padding(start = TMOTheme.spacing.size4),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon is fixed at 40dp square regardless of the category type, so every row
                // keeps the same height alignment.
                Icon(
                    painter = rememberTMOIconPainter(
                        icon = icon
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .height(40.dp)
                        .width(40.dp)
                )
                Column(
                    modifier = Modifier
                        .padding(start = TMOTheme.spacing.size4)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The theme style is copied with fontSize forced to 16sp, so the label ignores
                    // that style's own size while keeping its weight and other attributes.
                    Text(
                        text = deviceCategory.name,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyLgStrong.copy(fontSize = 16.sp)
                    )
                }
            }
        }
    }
}

/**
 * Inserted into a Lazy column these will insert the device category list items into the column.
 */
fun LazyListScope.addLineItems(
    onSelectionChanged: (Int) -> Unit,
    uiState: AddaLineViewModel.AddaLineViewModelUIState,
    modifier: Modifier
) {
    // When addALineContent is null, no items are added and the list is empty.
    uiState.addALineContent?.let {
        // Each row is selected only when its index equals uiState.selectedIndex. If selectedIndex
        // matches no index, every row shows as unselected.
        itemsIndexed(it.deviceCategories) { index: Int, deviceCategory: DeviceCategory ->
            AddLineListItem(
                deviceCategory = deviceCategory,
                isSelected = uiState.selectedIndex == index,
                itemIndex = index,
                onSelectionChanged = remember(onSelectionChanged, index) {
                    // The callback is remembered per onSelectionChanged and index, so a row gets
                    // the same instance across recompositions unless either key changes.
                    AddLineBottomSheetAddLineItemsClosure1x1x1x1(onSelectionChanged, index)
                },
                modifier = modifier
            )
        }
    }
}
