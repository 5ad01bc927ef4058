/*
 * Shows an accessory's long specification text in a modal bottom sheet.
 * SpecificationDetailsBottomSheet composes the sheet only while its open flag is true. It gives a
 * keyboard-accessible drag handle a shared interaction source, coroutine scope and sheet state,
 * and fills the sheet with SpecificationsScreen. That screen stacks a top app bar with a close
 * icon, a spacer and the padded description. Both the sheet's own dismissal and the close icon
 * call the same onDismissRequest.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.SpecificationsStrings

/**
 * Bottom sheet that shows the long specification description of an accessory
 * while [specificationBottomSheetOpen] is true.
 */
@Composable
fun SpecificationDetailsBottomSheet(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    specificationBottomSheetOpen: Boolean,
    longDescription: String
) {

    // Remembered across recompositions and handed to the drag handle for its sheet-state work; it
    // is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // Kept in remember so the same source survives recomposition; the drag handle receives this
    // source, so focusing the handle updates isFocused on the next line.
    val source = remember { MutableInteractionSource() }
    val isFocused by source.collectIsFocusedAsState()
    val sheetContentDescription = "sheetContentDescription"
    // When false, no sheet is composed at all, so closing removes it from composition instead of
    // hiding it through sheetState.
    if(specificationBottomSheetOpen){
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            dragHandle = {
                KeyboardAccessibleBottomSheetDragHandle(
                    interactionSource = source,
                    isFocused = isFocused,
                    scope = scope,
                    sheetState = sheetState,
                    sheetContentDescription = sheetContentDescription,
                    onDismissRequest = onDismissRequest
                )
            },
        ) {
            // The close icon inside the content routes to the same onDismissRequest as swiping or
            // tapping outside the sheet.
            SpecificationsScreen(
                analyticsEvent = analyticsEvent,
                onClose = onDismissRequest,
                specificationsStrings = SpecificationsStrings(),
                modifier = Modifier,
                specificationString = longDescription
            )
        }
    }
}

@Composable
fun SpecificationsScreen(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    onClose: () -> Unit,
    specificationsStrings: SpecificationsStrings,
    modifier: Modifier = Modifier,
    specificationString: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
    ) {

        // The caller's modifier is applied to the app bar only, while the Column uses its own
        // fresh Modifier to fill the sheet.
        CommerceTopAppBar(
            title = specificationsStrings.titleBar,
            modifier = modifier,
            navigationIcon = CommerceAppBarNavIcon.CLOSE,
            onNavigationIconPressed = onClose
        )

        // Called directly in the composition body, so it runs on every composition of this screen,
        // not just once per opening.
        analyticsEvent(AccessoriesViewModel.AnalyticsEvent.SpecificationModel)

        // Padding on an empty Spacer adds size8 on every side, so the vertical gap is twice size8.
        Spacer(Modifier.padding(TMOTheme.spacing.size8))

        Text(
            text = specificationString,
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size16,
                    end = TMOTheme.spacing.size16
                ),
            style = TMOTheme.types.bodyMdNormal
        )

    }
}
