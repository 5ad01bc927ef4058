/*
 * Shows a modal bottom sheet that lists add-a-line device categories as single-choice radio rows.
 * AddLineBottomSheet draws a header with the title from uiState.addALineContent and a close
 * button. Below it, a LazyColumn is filled by addLineItems, which emits one AddLineListItem per
 * category and marks the row whose index equals uiState.selectedIndex. Selection is not stored
 * here: a tap reports an index through onSelectionChanged, and the highlight only moves once the
 * caller passes in an updated uiState.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.DeviceCategory
import com.valsaro.feature.commerce.presentationmodule.accessories.KeyboardAccessibleBottomSheetDragHandle

import kotlinx.coroutines.CoroutineScope

/**
 * The sheet and its keyboard-accessible drag handle share the same sheetState and scope. The
 * modifier parameter is applied to the sheet and is also passed down to every list row, so
 * anything the caller puts in it affects both.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddLineBottomSheet(
    interactionSource: MutableInteractionSource,
    onDismissRequest: () -> Unit,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    onSelectionChanged: (Int) -> Unit,
    uiState: LandingViewModel.LandingUIState,
    onContinue: () -> Unit,
    upgradeInstead: () -> Unit,
) {
    // The sheet and its drag handle are both given the sheetState parameter, so the handle acts on
    // the same state object that this sheet shows.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource = interactionSource,
                isFocused = isFocused,
                scope =scope,
                sheetState=sheetState,
                sheetContentDescription = "sheetContentDescription",
                onDismissRequest = onDismissRequest,
            )
        }
    ) {
            // Fills the sheet's full width and height and stacks the header above the list.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Overlays the centred title and the end-aligned close button in one box. The
                // size20 bottom padding separates the header from the list.
                Box (modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = TMOTheme.spacing.size20,
                    ),
                    contentAlignment = Alignment.TopStart,){
                    // The title is drawn only when addALineContent is non-null. When it is null,
                    // the header shows just the close button and addLineItems emits no rows.
                    uiState.addALineContent?.let {
                        Text(
                            text = it.screenTitleLabel,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyXlStrong,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                    // The close button calls the same onDismissRequest that the sheet and drag
                    // handle use, so every way of closing goes through one callback.
                    IconButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = onDismissRequest,
                    ) {
                        Icon(
                            painter = rememberTMOIconPainter(icon = TMOIcon.CLOSE),
                            contentDescription = "Close bottom sheet",
                            tint = colorResource(com.valsaro.feature.commerce.R.color.cta_tertiary),
                        )
                    }
                    }
                // selectableGroup groups the selectable rows below for accessibility, so they are
                // presented as one single-choice set.
                LazyColumn(
                    modifier = Modifier
                        .selectableGroup()
                        .fillMaxWidth()
                        .padding(TMOTheme.spacing.size16)
                ){
                // Reuses the sheet's modifier for every row, as noted on the function above.
                addLineItems(
                    onSelectionChanged = onSelectionChanged,
                    uiState = uiState,
                    modifier = modifier
                )
                }
            }
    }
}

/**
 * Draws one category row: a radio button, a device icon and the category name. Tapping the row or
 * the radio reports itemIndex through onSelectionChanged; the row never changes its own selected
 * state.
 */
@Composable
fun AddLineListItem(
    deviceCategory: DeviceCategory, 
    isSelected: Boolean, 
    itemIndex: Int, 
    onSelectionChanged: (Int) -> Unit, 
    modifier: Modifier){
    // Falls back to MOBILE. The when below replaces it only for the four exact type strings, so
    // "watch" gives WATCH, while "mobile", an unknown type or a different letter case keeps
    // MOBILE.
    var icon = TMOIcon.MOBILE
    when(deviceCategory.type){
        "mobile-locked" -> icon = TMOIcon.MOBILE_LOCKED
        "tablet" -> icon = TMOIcon.TABLET
        "watch" -> icon = TMOIcon.WATCH
        "router-outlined" -> icon = TMOIcon.ROUTER_OUTLINED

    }
    // Adds size8 spacing under each row. The passed-in modifier is applied here and again on the
    // inner Row, so its effects appear twice.
    Box (modifier = modifier
        .padding(bottom = TMOTheme.spacing.size8),
        contentAlignment = Alignment.TopStart){
        // Remembered per row so that the press and ripple state survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val ripple = rememberRipple()
        // The whole row is selectable with a ripple. The border is 2.dp when selected and 1.dp
        // otherwise, in the same gray either way, so only the thickness shows the selection.
        Row(
            modifier = modifier
                .selectable(
                    selected = isSelected,
                    interactionSource = interactionSource,
                    indication = ripple,
                    onClick = {
                        onSelectionChanged(itemIndex)
                    }
                )
                .border(
                    width = if (isSelected) 2.dp
                    else 1.dp, color = colorResource(
                        com.valsaro.feature.commerce.R.color.gray600
                    ),
                    shape = RoundedCornerShape(TMOTheme.spacing.size4)
                )
                .padding(TMOTheme.spacing.size12)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Clicking the radio calls the same onSelectionChanged(itemIndex) as clicking the row,
            // so both give the same result. Its weight of 1f against the content's 9f gives it one
            // tenth of the row width.
            RadioButton(
                selected = isSelected, // State to track whether the radio button is selected
                onClick = { onSelectionChanged(itemIndex) },
                modifier = Modifier.size(TMOTheme.spacing.size24).weight(1f),
                colors = RadioButtonDefaults.colors(
                    selectedColor = TMOTheme.colors.brand.primary400, // Provide a color when selected
                    unselectedColor = TMOTheme.colors.brand.grayscale900 // Provide a color when unselected
                ),
            )
            // Takes the other nine tenths of the width and places the icon and the name side by
            // side, starting size16 after the radio.
            Row(
                modifier = Modifier.fillMaxSize().weight(9f).padding(start = TMOTheme.spacing.size16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                    // Uses the icon chosen from deviceCategory.type above, at a fixed 40 by 40 dp.
                    Icon(
                        painter = rememberTMOIconPainter(icon = icon),
                        contentDescription = "device thumbnail",
                        modifier = Modifier
                            .height(40.dp)
                            .width(40.dp),
                    )
                // Centres the name vertically beside the icon, 20.dp to its right.
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .align(alignment = Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keeps the bodyLgStrong style but fixes its font size at 16.sp.
                    Text(
                        text = deviceCategory.name,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyLgStrong.copy(fontSize = 16.sp),
                    )
                }
            }
        }
    }
}
/**
 * Emits one item per entry in addALineContent.deviceCategories, or none when addALineContent is
 * null. Each row compares its index with the single uiState.selectedIndex, so at most one row is
 * selected. For example, selectedIndex 2 selects the third row, and a value that matches no index
 * leaves every row unselected.
 */
fun LazyListScope.addLineItems(
    onSelectionChanged: (Int) -> Unit,
    uiState: LandingViewModel.LandingUIState,
    modifier: Modifier
) {
        // The row's callback is wrapped to pass the index captured here. AddLineListItem calls it
        // with itemIndex, which is the same index, so the wrapper ignores that argument.
        uiState.addALineContent?.let { addALineContent ->
            itemsIndexed(addALineContent.deviceCategories) { index, item ->
                AddLineListItem(
                    deviceCategory = item,
                    isSelected = (uiState.selectedIndex == index),
                    modifier=modifier,
                    onSelectionChanged = { onSelectionChanged(index) },
                    itemIndex=index,
                )
            }
       }
}
