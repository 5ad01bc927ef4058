/*
 * Builds a modal bottom sheet that shows the terms of a promotion. ModelPromoBottomSheet decides
 * whether the sheet exists at all, wraps the Material3 ModalBottomSheet with a custom drag handle,
 * and hands the body to ModelPromoBottomSheetContent. The body appears only when promotionDetails
 * lists at least one applicable device. It stacks a header row from PromotionDetail, the promotion
 * name, a divider and a scrollable HTML description. The caller's onDismissRequest is the single
 * close path, shared by the sheet, the drag handle and both header icons.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.feature.commerce.domainmodule.cart.model.PromotionDetails
import com.valsaro.feature.commerce.presentationmodule.components.HtmlText
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PromotionUiState

/**
 * sheetState defaults to a remembered state, so callers that need to animate or query the sheet
 * must pass their own and keep it across recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelPromoBottomSheet(
    isSheetOpen: Boolean,
    onDismissRequest: () -> Unit,
    promotionUiState: PromotionUiState?,
    promotionDetails: PromotionDetails,
    sheetState: SheetState = rememberModalBottomSheetState(),
) {
    // These three values are created before the early return, so they stay in composition while
    // the sheet is closed and keep their state across open and close cycles.
    val scope = rememberCoroutineScope()
    val dragHandleInteractionSource = remember { MutableInteractionSource() }
    // Reading .value here makes this function recompose whenever the drag handle gains or loses
    // focus, so the handle always receives the current flag.
    val isFocused = dragHandleInteractionSource.collectIsFocusedAsState().value

    // When closed nothing is emitted and ModalBottomSheet leaves composition, so the caller must
    // set isSheetOpen to false inside onDismissRequest or the sheet reappears.
    if (!isSheetOpen) return
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                dragHandleInteractionSource,
                isFocused,
                scope,
                sheetState,
                "sheetContentDescription",
                onDismissRequest,
            )
        },
    ) {
        // If promotionDetails has no applicable device, this renders nothing and the sheet opens
        // empty.
        ModelPromoBottomSheetContent(
            promotionUiState = promotionUiState,
            onDismissRequest = onDismissRequest,
            promotionDetails = promotionDetails,
        )
    }
}

@Composable
fun PromotionDetail(promotionDetails: PromotionDetails?, onDismissRequest: () -> Unit) {
    // Null details, a null list or an empty list all skip the header; the first device is only a
    // presence check and its value is not read.
    promotionDetails?.applicableDevices?.firstOrNull()
        ?.let {
            // Child weights are .1, .9 and .1, totalling 1.1, so each icon gets about 0.1/1.1 ≈ 9%
            // of the row and the title about 82%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TMOTheme.spacing.size8, bottom = TMOTheme.spacing.size8),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement
                    .spacedBy(0.dp, Alignment.End),
            ) {
                // Back dismisses exactly as Close does. minimumInteractiveComponentSize enlarges
                // the touch target to the Material minimum even though the icon is drawn at
                // size20.
                Image(
                    painter = rememberTMOIconPainter(TMOIcon.CHEVRON_LEFT),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(TMOTheme.spacing.size20)
                        .clickable { onDismissRequest() }
                        .minimumInteractiveComponentSize()
                        .weight(.1f),
                )
                // wrapContentWidth after fillMaxWidth shrinks the text to its content within its
                // weighted slot, with centre alignment. The heading semantics let screen readers
                // jump to this title.
                Text(
                    text = "Promotion Terms",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .weight(.9f)
                        .semantics {
                            heading()
                        },
                    style = TMOTheme.types.bodyXxlStrong,
                    textAlign = TextAlign.Center,
                )

                Image(
                    painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(TMOTheme.spacing.size20)
                        .clickable { onDismissRequest() }
                        .minimumInteractiveComponentSize()
                        .weight(.1f),
                )
            }
        }
}

/**
 * Only the outermost Column receives the caller's modifier; the inner columns build their own.
 */
@Composable
fun ModelPromoBottomSheetContent(
    modifier: Modifier = Modifier,
    promotionUiState: PromotionUiState?,
    onDismissRequest: () -> Unit,
    promotionDetails: PromotionDetails?,
) {
    // This is the same device guard PromotionDetail uses, so here the header's own check always
    // passes and the name and description are hidden together with it.
    promotionDetails?.applicableDevices?.firstOrNull()
        ?.let {
            TMOThemeMagenta {
                Column(
                    modifier = modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        PromotionDetail(promotionDetails, onDismissRequest)
                        Column(
                            modifier = Modifier
                                .padding(TMOTheme.spacing.size24),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The name is shown only when promotionUiState is non-null and is cut
                            // off after two lines.
                            promotionUiState?.let {
                                Text(
                                    text = it.name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentWidth(Alignment.CenterHorizontally),
                                    maxLines = 2,
                                    style = TMOTheme.types.headlineXsStrong,
                                )
                            }
                        }
                        // Spacing and a one-dp divider separate the fixed top section from the
                        // scrolling body below.
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        TMODivider(modifier = Modifier.fillMaxWidth().height(1.dp))
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        // Only this column scrolls, so the header and name stay in place while a
                        // long description scrolls beneath them.
                        Column(
                            modifier = Modifier
                                .padding(start = TMOTheme.spacing.size24, end = TMOTheme.spacing.size24)
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The font size comes from MaterialTheme typography while the colour
                            // comes from TMOTheme, so a change to either theme affects this text.
                            promotionUiState?.let {
                                HtmlText(
                                    it.longDescription,
                                    modifier = Modifier.fillMaxWidth(),
                                    textSize = MaterialTheme.typography.bodyMedium.fontSize,
                                    color = TMOTheme.colors.brand.grayscale900,
                                )
                            }
                        }
                    }
                }
            }
        }
}
