/*
 * Draws the sort-and-filter bottom sheet for the product list and turns the user's choices into
 * callbacks. SortAndFilterBottomSheet lays out a scrolling column of sections, each drawn only
 * when its title in ProductListUIState is non-null, above a fixed row with the results and clear
 * buttons. RadioButtonCheck and RadioButtonCheckSortByPrice draw single-choice lists. Their
 * checked row is read from uiState.selectedSortBy and uiState.selectedSortByPrice, and a tap
 * reports only the index, so a new selection shows once the caller sends back an updated uiState.
 * The price section also keeps the typed min and max text locally and hands it out only through
 * onApply. A FocusRequester made by the sheet is shared with the min field, so the sheet can move
 * focus there while a price error stays on screen.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.SortOption
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle
import com.valsaro.feature.commerce.presentationmodule.plp.ProductListViewModel.ProductListUIState
import com.valsaro.feature.commerce.presentationmodule.plp.states.MinMaxErrorTypes
import com.valsaro.feature.commerce.presentationmodule.plp.states.SortAndFilterUIState
import com.valsaro.feature.commerce.presentationmodule.utils.DisplayUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Draws a titled single-choice list of sort options. The checked row is the one whose index equals
 * uiState.selectedSortBy. A tap only reports the index through onRadioSelection, so the mark moves
 * once the caller returns a uiState with the new index. A null list draws the title above an empty
 * column.
 */
@Composable
fun RadioButtonCheck(
    uiState: ProductListUIState,
    title: String,
    list: MutableList<SortOption>?,
    onRadioSelection: (position: Int) -> Unit,
) {
    // Section heading, kept as its own semantics node, with extra properties from
    // SortAndFilterBottomSheetRadioButtonCheckClosure.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size16)
            .semantics(
                mergeDescendants = false,
                properties = SortAndFilterBottomSheetRadioButtonCheckClosure
            ),
        color = TMOTheme.colors.text_primary,
        fontWeight = FontWeight.SemiBold,
        style = TMOTheme.types.bodyLgNormal)

    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
    // The options are announced as a one-column collection, so accessibility services can report
    // each row's position.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // The row count follows the list size, for example 5 for five options, and falls
                // back to 0 when the list is null.
                collectionInfo = CollectionInfo(
                    rowCount = list?.size ?: 0, columnCount = 1)
            }
            .padding(horizontal = TMOTheme.spacing.size16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // List position is the identity used throughout. It is compared with selectedSortBy and
        // passed to onRadioSelection, so reordering the options changes what each index means to
        // the caller.
        list?.forEachIndexed { index: Int, sortOption: SortOption ->
            val isSelected = (index == uiState.selectedSortBy)
            // The whole row is the tap target through selectable. The RadioButton inside has
            // onClick null, so it never takes the tap itself.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TMOTheme.spacing.size12)
                    .selectable(
                        selected = isSelected,
                        onClick = {
                            onRadioSelection(index)
                        }
                    )
                    .semantics(mergeDescendants = false) {
                        // Each row reports its index as rowIndex in a single column, which matches
                        // the rowCount set on the parent column.
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index,
                            rowSpan = 1,
                            columnIndex = 0,
                            columnSpan = 1
                        )
                        // The row is described by the section title rather than its option text.
                        // Role RadioButton lets a screen reader announce it as a choice with a
                        // selected state.
                        contentDescription = title
                        role = Role.RadioButton
                        // The spoken click label joins clickedLabel, the sort title and the option
                        // value with no separator added, so any spacing has to be inside the
                        // content strings themselves.
                        onClick(
                            label = uiState.productListAemContent?.clickedLabel +
                                    uiState.productListAemContent?.sortAndFilterScreen?.sort?.title +
                                    sortOption.value,
                            action = null
                        )
                    },
                horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Display only: it repeats the isSelected check, and a null onClick leaves
                // handling to the row.
                RadioButton(
                    selected = (index == uiState.selectedSortBy),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = TMOTheme.colors.brand.primary400,
                    )
                )
                // Option text comes straight from SortOption.value, the same value that ends the
                // spoken click label.
                Text(sortOption.value, color = TMOTheme.colors.brand.grayscale700, style = TMOTheme.types.bodyMdNormal)
            }
        }
    }
}

/**
 * Draws the price section: a single-choice list tied to uiState.selectedSortByPrice, two text
 * fields for a typed minimum and maximum, an error line, and an apply button. The typed text lives
 * only here and reaches the caller when apply is pressed, as onApply(selectedSortByPrice, min,
 * max).
 */
@Composable
fun RadioButtonCheckSortByPrice(
    uiState: ProductListUIState,
    title: String,
    list: MutableList<SortOption>?,
    onRadioSelectionByPrice: (position: Int) -> Unit,
    onApply: (position: Int, minPrice: String, maxPrice: String) -> Unit,
    minFocus: FocusRequester,
    onClearMinMax: () -> Unit,
) {
    // rememberSaveable reads uiState.minPriceValue only on first composition and keeps the text
    // across configuration changes. Later changes to that field in uiState therefore do not refill
    // the box; only the clearAll branch and taps on options other than index 4 empty it.
    var minPrice by rememberSaveable { mutableStateOf(uiState.minPriceValue) }
    // Same rule as the minimum: seeded once from uiState.maxPriceValue and then owned here.
    var maxPrice by rememberSaveable { mutableStateOf(uiState.maxPriceValue) }
    // Used by the Tab handlers on both fields to move focus in a fixed direction.
    val focusManager = LocalFocusManager.current

    // This check runs during composition. Each composition that sees clearAll set empties both
    // fields and calls onClearMinMax again, until uiState arrives with the flag cleared.
    if (uiState.clearAll) {
        minPrice = ""
        maxPrice = ""
        onClearMinMax()
    }

    // Both error texts are saved values whose content comes from their init closures. They are
    // read only when the error row below picks one to show.
    val minHigherErrorMessage by rememberSaveable(
        init = SortAndFilterBottomSheetRadioButtonCheckSortByPriceMinHigherErrorClosure2
    )
    val minMaxEmptyErrorMessage by rememberSaveable(
        init = SortAndFilterBottomSheetRadioButtonCheckSortByPriceMinMaxEmptyErrorClosure2
    )

    // Same heading pattern as the sort list, with its own semantics closure.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = TMOTheme.spacing.size16
            )
            .semantics(
                mergeDescendants = false,
                properties = SortAndFilterBottomSheetRadioButtonCheckSortByPriceClosure
            ),
        color = TMOTheme.colors.text_primary,
        fontWeight = FontWeight.SemiBold,
        style = TMOTheme.types.bodyLgNormal
    )

    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
    // Collection semantics mirror RadioButtonCheck: one column, with a row count equal to the list
    // size, or 0 when the list is null.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                collectionInfo = CollectionInfo(
                    rowCount = list?.size ?: 0, columnCount = 1)
            }
            .padding(
                horizontal = TMOTheme.spacing.size16
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index is again the identity: it is compared with selectedSortByPrice and sent to
        // onRadioSelectionByPrice.
        list?.forEachIndexed { index: Int, sortOption: SortOption ->
            val isSelected = (index == uiState.selectedSortByPrice)
            // The row is the tap target; the tap first reports the index, then may clear the typed
            // bounds.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TMOTheme.spacing.size12)
                    .selectable(
                        selected = isSelected,
                        onClick = {
                            onRadioSelectionByPrice(index)
                            if (index != 4) {
                                // Picking any option other than index 4 empties both typed bounds
                                // after reporting the index, while picking index 4 keeps them. For
                                // example, tapping index 1 with min "10" and max "50" leaves both
                                // fields empty.
                                minPrice = ""
                                maxPrice = ""
                            }
                        }
                    )
                    .semantics(mergeDescendants = true) {
                        // Unlike the sort list, this row merges its children, so the radio button
                        // and option text fold into the row node that carries these properties.
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index,
                            rowSpan = 1,
                            columnIndex = 0,
                            columnSpan = 1
                        )
                        contentDescription = title
                        role = Role.RadioButton
                        // The spoken click label joins clickedLabel, the sortByPrice title and the
                        // option value with no separator added.
                        onClick(
                            label = uiState.productListAemContent?.clickedLabel +
                                    uiState.productListAemContent?.sortAndFilterScreen?.sortByPrice?.title +
                                    sortOption.value,
                            action = null
                        )
                    },
                horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Display only; the enclosing row's selectable handles the tap.
                RadioButton(
                    selected = (index == uiState.selectedSortByPrice),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = TMOTheme.colors.brand.primary400,
                    )
                )
                Text(
                    sortOption.value,
                    color = TMOTheme.colors.brand.grayscale700,
                    style = TMOTheme.types.bodyMdNormal,
                )
            }
        }
    }

    // Row holding the two bound fields with the toLabel text between them. Each piece appears only
    // when its label string is present in the content, and the two fields split the leftover width
    // equally through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size48,
                end = TMOTheme.spacing.size20
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Min field. It accepts an edit only when DisplayUtils.isValidNumber returns true for the
        // new text, and otherwise keeps its previous value. It shows the "$" prefix only once it
        // has text. It also holds minFocus, which the sheet uses to pull focus here.
        uiState.productListAemContent?.sortAndFilterScreen?.minLabel?.let { minLabel ->
            OutlinedTextField(
                value = minPrice,
                onValueChange = {
                    if (DisplayUtils.isValidNumber(it))
                        minPrice = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .focusRequester(minFocus)
                    .onPreviewKeyEvent { event ->

                        if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB &&
                            event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            // Tab pressed in the min field moves focus right, toward the max
                            // field. Returning true consumes the key, so the default Tab handling
                            // does not also run.
                            focusManager.moveFocus(FocusDirection.Right)
                            true
                        } else {
                            // Tab key-up and every other key pass through unhandled.
                            false
                        }
                    },
                label = {
                    Text(
                        minLabel,
                        style = TMOTheme.types.bodyMdNormal.copy(color = TMOTheme.colors.text_primary)
                    )
                },
                prefix= { if (minPrice.isNotEmpty()) Text("$")},
                shape = RoundedCornerShape(TMOTheme.spacing.size8),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = TMOTheme.colors.text_primary
                ),
        )}
        // Text drawn between the two fields, only when toLabel is present.
        uiState.productListAemContent?.sortAndFilterScreen?.toLabel?.let { toLabel ->
            Text(
                text = toLabel,
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.size12, vertical = TMOTheme.spacing.size16),
                color = TMOTheme.colors.text_primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = TMOTheme.types.bodySmNormal)}
        // Max field, with the same number filter and prefix rule as the min field, but no
        // FocusRequester attached.
        uiState.productListAemContent?.sortAndFilterScreen?.maxLabel?.let { maxLabel ->
            OutlinedTextField(
                value = maxPrice,
                onValueChange = {
                    if (DisplayUtils.isValidNumber(it))
                        maxPrice = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onPreviewKeyEvent { event ->

                        if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB &&
                            event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                            // Tab here moves focus down, out of the row of fields, rather than
                            // right; the key-down is consumed.
                            focusManager.moveFocus(FocusDirection.Down)
                            true
                        } else {
                            // Key-up and every other key go on to normal handling.
                            false
                        }
                    },
                label = {
                    Text(
                        maxLabel,
                        style = TMOTheme.types.bodyMdNormal.copy(color = TMOTheme.colors.text_primary)
                    )
                },
                prefix= { if (maxPrice.isNotEmpty()) Text("$")},
                shape = RoundedCornerShape(TMOTheme.spacing.size8),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = TMOTheme.colors.text_primary
                )
            )
        }

    }
    // The error row is always laid out but holds nothing unless the condition below is met.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = TMOTheme.spacing.size48, end = TMOTheme.spacing.size20),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start

    ) {
        // The error shows only when minMaxError is not DEFAULT and isCustomPriceRangeShowError is
        // true; either condition alone draws nothing.
        if (uiState.minMaxError != MinMaxErrorTypes.DEFAULT &&
            uiState.isCustomPriceRangeShowError
        ) {
            Icon(
                painter = rememberTMOIconPainter(icon = TMOIcon.ERROR_FILLED),
                contentDescription = "",
                modifier = Modifier
                    .height(TMOTheme.spacing.size12)
                    .width(TMOTheme.spacing.size12)
                    .padding(top = 2.dp)
                    .align(Alignment.CenterVertically),
                tint = TMOTheme.colors.brand.statusCritical300
            )
            // MIN_HIGHER selects minHigherErrorMessage, and every other non-default type falls to
            // minMaxEmptyErrorMessage.
            val errorText = if (uiState.minMaxError == MinMaxErrorTypes.MIN_HIGHER) {
                minHigherErrorMessage
            } else {
                minMaxEmptyErrorMessage
            }
            // Message in the critical status color, with semantics properties from its own
            // closure.
            Text(
                text = errorText,
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size16)
                    .semantics(
                        mergeDescendants = false,
                        properties = SortAndFilterBottomSheetRadioButtonCheckSortByPriceClosure5x1
                    ),
                color = TMOTheme.colors.brand.statusCritical300,
                style = TMOTheme.types.bodyLgNormal)
    }

    }
    // The apply button appears only when the content has applyButton text.
    uiState.productListAemContent?.sortAndFilterScreen?.applyButton?.let { applyButton ->
        TMOSecondaryButton(
            text = applyButton,
            onClick = {
                if (minPrice == "" && maxPrice.isNotEmpty()) {
                    // When only a maximum is typed, the minimum becomes "0" before reporting, so
                    // "" and "50" go out as "0" and "50", and the min field then shows 0. With max
                    // empty, both values are sent exactly as typed.
                    minPrice = "0"
                }
                onApply(uiState.selectedSortByPrice, minPrice, maxPrice)
            },
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size48,
                    top = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size20,
                    bottom = TMOTheme.spacing.size8
                )
                .width(110.dp)
                .height(48.dp)
                .semantics(mergeDescendants = false) {
                    // The non-null assertions hold here because this block sits inside the let on
                    // applyButton. That let already required productListAemContent and
                    // sortAndFilterScreen to be non-null in this uiState.
                    onClick(
                        label = uiState.productListAemContent!!.sortAndFilterScreen!!.applyClickLabel,
                        action = null
                    )
                }
        )
    }
}

/**
 * Hosts the whole sort-and-filter sheet: sections in a scrolling area, then a fixed row of
 * buttons. Selections are forwarded through the callbacks and come back as a new uiState. The
 * sheet itself keeps only a focus requester and a results label, and runs one effect that either
 * refreshes that label or, while a price error shows, moves focus to the min price field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortAndFilterBottomSheet(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    uiState: ProductListUIState,
    onSortAndFilterByPrice: (position: Int) -> Unit,
    onApply: (position: Int, minPrice: String, maxPrice: String) -> Unit,
    onSortAndFilter: (state: SortAndFilterUIState) -> Unit,
    onSeeResult: () -> Unit,
    onClearAll: () -> Unit,
    onClearMinMax: () -> Unit
) {
    // Passed down to the min price field in RadioButtonCheckSortByPrice, so the effect below can
    // focus that field.
    val minFocus = remember { FocusRequester() }

    // A results label built once from resultButton and filteredCount, then rebuilt by the effect
    // below whenever no price error is showing.
    val seeResultsMessage =
        remember {
            mutableStateOf(uiState.productListAemContent?.sortAndFilterScreen?.resultButton.toString() +
                    " (" + uiState.filteredCount + ")"
            )
        }

    // Keyed on uiState, so each new state cancels the previous run and starts over; a pending
    // delay is dropped whenever the state changes.
    LaunchedEffect(uiState) {
        // With no price error, or with errors not being shown, the label is rebuilt. For example,
        // resultButton "See results" and filteredCount 12 give "See results (12)".
        if ((uiState.minMaxError == MinMaxErrorTypes.DEFAULT)
            || !uiState.isCustomPriceRangeShowError) {
            seeResultsMessage.value =
                uiState.productListAemContent?.sortAndFilterScreen?.resultButton.toString() +
                        " (" + uiState.filteredCount + ")"
        } else {
            // With an error showing, the effect waits five seconds and then focuses the min field.
            // This happens only if uiState stays the same for those whole five seconds.
            delay(5000L)
            minFocus.requestFocus()
        }
    }


    // The sheet builds its own state with skipPartiallyExpanded, so it opens fully. The drag
    // handle acts on that same state, and closes the sheet through onDismissRequest.
    val shownSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Dismissal by the sheet itself and by the close button below both go to the same
    // onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = shownSheetState,
        dragHandle = { KeyboardAccessibleBottomSheetDragHandle(
            interactionSource,
            isFocused,
            scope,
            shownSheetState,
            uiState.productListAemContent?.sortAndFilterScreen?.titleLabel ?: "",
            onDismissRequest,
        ) }
    ) {
        // The outer column splits the sheet. The scrolling part takes the remaining height through
        // weight(1f), so the button row below stays at the bottom instead of scrolling away.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // All filter sections live in this scrolling column, in a fixed order: sort, brands,
            // price, operating system, network, SIM types.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Header box that centers the title and pins the close button to the end edge, so
                // the two overlap in the same space rather than sharing the width.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = TMOTheme.spacing.size4,
                        bottom = TMOTheme.spacing.size4
                    )) {

                    // The title is drawn only when titleLabel is present in the content.
                    uiState.productListAemContent?.sortAndFilterScreen?.titleLabel?.let { titleLabel ->
                        Text(
                            text = titleLabel,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .semantics(
                                    mergeDescendants = false,
                                    properties = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x1x1x1
                                ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyXlStrong
                        )
                    }

                    //Close IconButton
                    IconButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        content = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x1x2(uiState)
                    )

                }
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                // The sort section appears only when sortData has a title. Taps reach
                // onSortAndFilter through the closure that wraps it.
                uiState.sortData?.title?.let { title ->
                    RadioButtonCheck(
                        uiState,
                        title,
                        uiState.sortData.options,
                        onRadioSelection = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x2x1x1(onSortAndFilter))
                }
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                // Each divider is 1 dp high with 16-unit side padding and sits between two spacers
                // of equal height.
                TMODivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                // Brands section. showMore, showLess and the physical SIM label fall back to empty
                // text when the content lacks them. clearAll and isBrandFilterApplied are passed
                // by position after physicalSIMFilter.
                uiState.brands?.title?.let {
                    val showMore = uiState.productListAemContent?.sortAndFilterScreen?.showMore ?: ""
                    val showLess = uiState.productListAemContent?.sortAndFilterScreen?.showLess ?: ""
                    val physicalSIMFilter = uiState.productListAemContent?.sortAndFilterScreen?.filterScreen?.physicalSIMLabel ?: ""

                    CreateOptionCheckbox(
                        title = it,
                        uiState.brands.options,
                        showMore = showMore,
                        showLess = showLess,
                        physicalSIMFilter = physicalSIMFilter,
                        uiState.clearAll,
                        uiState.isBrandFilterApplied,
                        onFilterOptionSelected = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x3x1x1(onSortAndFilter)
                    )
                }

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                TMODivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

                // Price section. It receives minFocus, so the effect above can reach its min
                // field, and onClearMinMax, which it calls when clearAll is set.
                uiState.sortByPrice?.title?.let { title ->
                    RadioButtonCheckSortByPrice(
                        uiState,
                        title,
                        uiState.sortByPrice.options,
                        SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x4x1x1(onSortAndFilterByPrice),
                        SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x4x2x1(onApply),
                        minFocus,
                        onClearMinMax
                    )
                }

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                TMODivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                // Operating system section, following the brands pattern but with
                // isOSFilterApplied.
                uiState.operatingSystem?.title?.let { title ->
                    CreateOptionCheckbox(
                        title = title,
                        options = uiState.operatingSystem.options,
                        showMore = uiState.productListAemContent?.sortAndFilterScreen?.showMore
                            ?: "",
                        showLess = uiState.productListAemContent?.sortAndFilterScreen?.showLess
                            ?: "",
                        physicalSIMFilter = uiState.productListAemContent?.sortAndFilterScreen?.filterScreen?.physicalSIMLabel ?: "",
                        uiState.clearAll,
                        uiState.isOSFilterApplied,
                        onFilterOptionSelected = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x5x1x1(onSortAndFilter)
                    )
                }

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                TMODivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                // Network section, the same pattern with isNetworkFilterApplied.
                uiState.network?.title?.let { title ->
                    CreateOptionCheckbox(
                        title = title,
                        options = uiState.network.options,
                        showMore = uiState.productListAemContent?.sortAndFilterScreen?.showMore
                            ?: "",
                        showLess = uiState.productListAemContent?.sortAndFilterScreen?.showLess
                            ?: "",
                        physicalSIMFilter = uiState.productListAemContent?.sortAndFilterScreen?.filterScreen?.physicalSIMLabel ?: "",
                        uiState.clearAll,
                        uiState.isNetworkFilterApplied,
                        onFilterOptionSelected = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x6x1x1(onSortAndFilter)
                    )
                }

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                TMODivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                // SIM types section, the same pattern with isSimFilterApplied.
                uiState.simTypes?.title?.let { title ->
                    CreateOptionCheckbox(
                        title = title,
                        options = uiState.simTypes.options,
                        showMore = uiState.productListAemContent?.sortAndFilterScreen?.showMore
                            ?: "",
                        showLess = uiState.productListAemContent?.sortAndFilterScreen?.showLess
                            ?: "",
                        physicalSIMFilter = uiState.productListAemContent?.sortAndFilterScreen?.filterScreen?.physicalSIMLabel ?: "",
                        uiState.clearAll,
                        uiState.isSimFilterApplied,
                        onFilterOptionSelected = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x1x7x1x1(onSortAndFilter)
                    )
                }

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                TMODivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size16),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
            }

            // Fixed button row outside the scroll area. Through weight(1f), each button takes half
            // the width when both are present, or the whole row when only one is.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The button text is rebuilt on every composition from resultButton and
                // filteredCount, in the same form as seeResultsMessage.
                uiState.productListAemContent?.sortAndFilterScreen?.resultButton?.let { resultButton ->
                    val buttonText = resultButton + " (" + uiState.filteredCount + ")"
                    // The click goes through a closure built from onDismissRequest and
                    // onSeeResult. clearAndSetSemantics replaces the button's own semantics with
                    // those its closure sets from uiState and buttonText.
                    TMOPrimaryButton(
                        text = buttonText,
                        onClick = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x2x1x2x1(
                            onDismissRequest,
                            onSeeResult
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = TMOTheme.spacing.size16)
                            .clearAndSetSemantics(
                                SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x2x1x1x1(uiState, buttonText)
                            ),
                    )
                }
                // The clear button calls onClearAll directly. The price fields and option lists
                // reset only once the caller's uiState carries clearAll.
                uiState.productListAemContent?.sortAndFilterScreen?.clearButton?.let { clearButton ->
                    TMOSecondaryButton(
                        text = clearButton,
                        onClick = onClearAll,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = TMOTheme.spacing.size16)
                            .semantics(
                                mergeDescendants = false,
                                properties = SortAndFilterBottomSheetSortAndFilterBottomSheetClosure3x1x2x2x1x1(uiState)
                            ),
                    )
                }
            }
        }
    }
}
