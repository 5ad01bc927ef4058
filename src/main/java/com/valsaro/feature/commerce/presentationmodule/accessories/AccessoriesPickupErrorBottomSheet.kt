/*
 * Shows a modal bottom sheet telling the user that pickup is not available for accessories, with a
 * title and message read from the UI state's content and a close icon. The outer composable owns
 * the sheet state, a remembered interaction source with its focus flag, and a coroutine scope, and
 * hands them all to the keyboard-accessible drag handle. It then passes the text and callbacks to
 * the inner screen composable, which lays out a close row, the title and the message. The drag
 * handle and the close icon both end in the same dismiss callback.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.interaction.collectIsFocusedAsState

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.accessories.AccessoriesViewModel.AnalyticsEvent

/**
 * The sheet state defaults to a fresh remembered one, so callers that don't pass their own cannot
 * drive or observe the sheet from outside.
 */
@Composable
fun AccessoriesPickupErrorBottomSheet(
    analyticsEvent: (event: AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    val scope = rememberCoroutineScope()
    // The interaction source is remembered so the same instance survives recomposition and keeps
    // tracking focus; reading isFocused as a plain value makes focus changes recompose this
    // function.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val sheetContentDescription = "sheetContentDescription"

    // Swiping or tapping outside the sheet, the drag handle and the close icon all call
    // onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource,
                isFocused,
                scope,
                sheetState,
                sheetContentDescription,
                onDismissRequest,
            )
        },
    ) {

        // When the content is null, both title and message fall back to empty strings, so the
        // sheet still opens and shows only the close row.
        val bopisBottomSheettTitle = uiState.accessoriesAemContent?.bopisBottomSheettTitle ?: ""
        val bopisBottomSheetMessage = uiState.accessoriesAemContent?.bopisBottomSheetMessage ?: ""
        accessoriesPickUpNotAvailableScreen(
            analyticsEvent,
            onDismissRequest,
            bopisBottomSheettTitle,
            bopisBottomSheetMessage
        )
    }
}

/**
 * Content stacks top-down and start-aligned: the close row, then the title, then the description,
 * with 16-step side padding on the text.
 */
@Composable
fun accessoriesPickUpNotAvailableScreen(
    analyticsEvent: (event: AnalyticsEvent) -> Unit,
    onClose: () -> Unit,
    title: String,
    description: String
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TMOTheme.spacing.size16,
                    vertical = TMOTheme.spacing.size8
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty text takes weight 1f, so it fills the free width and pushes the close icon
            // to the row's end; its semantics are replaced by those set in the passed block.
            Text(
                "",
                textAlign = TextAlign.Center,
                style = TMOTheme.types.bodyXxlStrong,
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics(AccessoriesPickupErrorBottomSheetAccessoriesPickUpNotAvailableScreenClosure1x1x1)
                    .weight(1f),
            )
            // The icon is a square of size12 on each side, and "Close" is its screen-reader label;
            // a tap calls onClose, which the sheet wires to onDismissRequest.
            Image(
                painter = painterResource(R.drawable.tdds_icon_close_circle_outlined),
                contentDescription = "Close",
                modifier = Modifier
                    .width(TMOTheme.spacing.size12)
                    .height(TMOTheme.spacing.size12)
                    .clickable {
                        onClose()

                    },
            )
        }
        // Padding on an empty spacer applies top and bottom, so the gap is twice size8 high, e.g.
        // 16 if size8 is 8.
        Spacer(Modifier.padding(TMOTheme.spacing.size8))
        Text(
            text = title,
            style = TMOTheme.types.headlineMdStrong,
            modifier = Modifier.padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size16
            )
        )


        // The top padding of size16 separates the description from the title, since no spacer sits
        // between them.
        Text(
            text = description,
            style = TMOTheme.types.bodyLgNormal,
            modifier = Modifier.padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size16,
                top = TMOTheme.spacing.size16
            )

        )


    }
}
