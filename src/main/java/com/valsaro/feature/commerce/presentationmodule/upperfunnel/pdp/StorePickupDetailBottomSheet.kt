/*
 * Shows store pickup details in a modal bottom sheet, with a heading, a close button and a
 * scrollable description. The public composable decides whether anything is drawn and passes the
 * non-null title to the private content composable. The sheet's own dismiss gesture and the close
 * icon both call the same onDismissRequest, so the caller owns the open flag and must set it to
 * false to hide the sheet.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorePickupDetailBottomSheet(
    title: String?,
    description: String?,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // A null, empty or whitespace-only title suppresses the sheet even when isSheetOpen is true.
    // Inside this branch title is smart-cast to String, which BottomSheetContent requires.
    if (!title.isNullOrBlank()) {
        if (isSheetOpen) {
            // skipPartiallyExpanded = false lets the sheet rest at a partial height before it
            // fully expands. The state is remembered only while the sheet is composed, so
            // reopening starts from a fresh state.
            var sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

            ModalBottomSheet(
                sheetState = sheetState,
                onDismissRequest = { onDismissRequest() },
                modifier = Modifier.padding(top = TMOTheme.spacing.size12),
                content = {
                    BottomSheetContent(
                        title = title,
                        description = description,
                        onDismissRequest = onDismissRequest
                    )
                }
            )
        }
    }
}

@Composable
private fun BottomSheetContent(
    title: String,
    description: String?,
    onDismissRequest: () -> Unit
) {
    // Vertical scrolling keeps a long description reachable when it is taller than the sheet.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size4)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TMOTheme.spacing.size24),
            contentAlignment = Alignment.TopStart
        ) {
            // Aligning to the Box centre overrides the TopStart default, so the title sits centred
            // while the close button stays at the end edge. Heading semantics let screen readers
            // jump to it.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics { heading() },
                text = title,
                style = TMOTheme.types.bodyBold,
                fontSize = 20.sp,
                color = TMOTheme.colors.text_primary
            )
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag(
                        tag = ""
                    )
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_pdp_remove_black_24dp),
                    contentDescription = stringResource(id = R.string.close),
                    tint = TMOTheme.colors.text_brand_default
                )
            }
        }
        // A null description renders as empty text rather than being left out, so the spacing
        // stays the same. mergeDescendants makes the text read as one accessibility node.
        Text(
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size12,
                    end = TMOTheme.spacing.size12
                )
                .semantics(mergeDescendants = true) {},
            text = description ?: "",
            style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.text_primary
        )
        // Adds room below the description inside the scrolling area.
        Spacer(modifier = Modifier.height(height = TMOTheme.spacing.size40))
    }
}

@Preview(showBackground = true)
@Composable
fun BottomSheetContentPreview() {
    // With a blank title and isSheetOpen false, the composable emits nothing here.
    StorePickupDetailBottomSheet(title = "", description = "", isSheetOpen = false, onDismissRequest = {})
}
