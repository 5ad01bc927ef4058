/*
 * Renders an auto-pay discount explanation in a modal bottom sheet, with its texts taken from the
 * rate plan UI state. AutoPayBottomSheet decides whether anything shows, hosts the
 * ModalBottomSheet and hands off to the private BottomSheetContent, which stacks the auto-pay
 * labels in a scrolling column under a header row. The sheet's dismiss gesture and the close
 * button both call the same onDismissRequest, so the caller must turn isSheetOpen off for the
 * sheet to go away. BulletListWithString is a separate helper that draws strings as a bulleted
 * list.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.aal.rpc.RatePlanUiState

/**
 * Title only decides whether the sheet can appear; the heading text shown inside comes from
 * uiState.
 */
@Composable
fun AutoPayBottomSheet(
    title: String?,
    isSheetOpen: Boolean,
    uiState: RatePlanUiState,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // A null or blank title returns before isSheetOpen is checked, so nothing renders even when
    // the sheet is meant to be open.
    if (title.isNullOrBlank()) return
    if (isSheetOpen) {
        // Remembered inside the open branch, so the sheet state exists only while the sheet is
        // composed and starts fresh on each opening.
        val bottomSheetState = rememberModalBottomSheetState()

        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = bottomSheetState,
            modifier = Modifier.padding(top = TMOTheme.spacing.size20)
        ) {
            BottomSheetContent(
                title = title,
                uiState = uiState,
                modifier = modifier,
                onDismissRequest = onDismissRequest,
            )
        }
    }
}

/**
 * Draws one row per string, each with a bullet in a cell of width indent, and puts lineSpacing
 * between rows; an empty list gives an empty column.
 */
@Composable
fun BulletListWithString(
    modifier: Modifier = Modifier,
    style: TextStyle,
    indent: Dp = 20.dp,
    lineSpacing: Dp = 0.dp,
    items: List<String>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { _, item ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet is centered in a fixed indent-wide cell, so every item text starts at
                // the same horizontal position.
                Text(
                    text = "•",
                    modifier = Modifier.width(indent),
                    style = style.copy(
                        textAlign = TextAlign.Center
                    )
                )
                // The weight gives the text the rest of the row, so wrapped lines stay to the
                // right of the bullet instead of flowing under it.
                Text(
                    text = item,
                    style = style,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            contentDescription = item
                        }
                        .weight(1f, fill = true),  // Fill remaining row space
                )
            }
            // Compares by value, not by index: for items a, b, a the first a also equals the last
            // item, so no spacer follows it. A lineSpacing of zero or less adds no spacers at all.
            if (lineSpacing > 0.dp && item != items.last()) {
                Spacer(Modifier.height(lineSpacing))
            }
        }
    }
}

/**
 * Reads each label from ratePlanScreenContent.autoPayDiscountsSection; if any link in that chain
 * is null, that text is skipped and only the fixed spacers remain.
 */
@Composable
private fun BottomSheetContent(
    title: String,
    uiState: RatePlanUiState,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // Vertical scrolling keeps long descriptions reachable within the sheet's height.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacing.size12)
            .verticalScroll(rememberScrollState())
    ) {
        // Each child of the box is aligned on its own, so the title stays centered across the full
        // width whatever the close button's size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TMOTheme.spacing.size16, bottom = TMOTheme.spacing.size24),
            contentAlignment = Alignment.TopStart
        ) {
            // Center title
            uiState.ratePlanScreenContent?.autoPayDiscountsSection?.autoPayTitleLabel?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyXlStrong,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // End-aligned close button
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("termsAndConditionsCloseButton")
            ) {
                // Color.Unspecified applies no tint, keeping the drawable's own colors.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close Button",
                    tint = Color.Unspecified
                )
            }
        }


        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
        uiState.ratePlanScreenContent?.autoPayDiscountsSection?.autoPayDescriptionLabel?.let {
            Text(
                modifier = Modifier.padding(TMOTheme.spacing.size8),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdNormal,
                text = it,
            )
        }

        uiState.ratePlanScreenContent?.autoPayDiscountsSection?.autoPaySubheadingLabel?.let {
            Text(
                modifier = Modifier.padding(TMOTheme.spacing.size8),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
                text = it
            )
        }
        uiState.ratePlanScreenContent?.autoPayDiscountsSection?.autoPayUseDebitLabel?.let {
            // The debit and change-payment labels go to the shared MarkdownText component rather
            // than plain Text.
            MarkdownText(
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                modifier = Modifier.padding(TMOTheme.spacing.size8),
                color = TMOTheme.colors.text_primary

            )
        }

        uiState.ratePlanScreenContent?.autoPayDiscountsSection?.changePaymentMethodLabel?.let {
            MarkdownText(
                text = it,
                style = TMOTheme.types.bodyMdNormal,
                modifier = Modifier.padding(TMOTheme.spacing.size8),
                color = TMOTheme.colors.text_primary

            )
        }

        // Trailing space after the last label, part of the scrolled content.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size48))
    }
}
