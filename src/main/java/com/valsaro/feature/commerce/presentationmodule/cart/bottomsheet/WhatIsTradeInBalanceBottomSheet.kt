/*
 * Shows a modal bottom sheet that explains a trade-in outstanding balance, with a title row, a
 * description, and a two-column summary ending in the caller's balance amount.
 * WhatIsTradeInBalanceBottomSheet owns only visibility and sheet state, and hands the content to
 * BottomSheetContent. BottomSheetContent reads everything except the amount from a Koin-provided
 * view model's uiState. While that state carries an error, an error screen replaces the content
 * until the view model's error is reset. The conditional modifier helper at the end applies a
 * modifier lambda only when a nullable flag is exactly true.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The caller controls visibility through isSheetOpen and must set it to false in onDismissRequest,
 * because this function never closes the sheet itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhatIsTradeInBalanceBottomSheet(
    outstandingBalanceAmount: String,
    modifier: Modifier = Modifier,
    isPurchaseSummaryScreen: Boolean? = false,
    isCartReviewScreen: Boolean? = false,
    isSheetOpen: Boolean,
    onDismissRequest: () -> Unit,
    continueWithTradeIn: (() -> Unit)? = null,
    tradeInDifferenceDevice: (() -> Unit)? = null
) {
    // When isSheetOpen is false the sheet and its remembered state leave composition, so each
    // reopening starts with fresh sheet state; skipPartiallyExpanded = true opens it fully
    // expanded rather than half height.
    if (isSheetOpen) ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()
        },
        modifier = Modifier.padding(top = TMOTheme.spacing.size20),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        BottomSheetContent(
            outstandingBalanceAmount,
            isPurchaseSummaryScreen,
            isCartReviewScreen,
            modifier,
            onDismissRequest,
            continueWithTradeIn,
            tradeInDifferenceDevice
        )
    }
}

/**
 * The view model defaults to the Koin-scoped instance, so the content and error state come from it
 * while the amount comes from the caller.
 */
@Composable
fun BottomSheetContent(
    outstandingBalanceAmount: String,
    isPurchaseSummaryScreen: Boolean? = false,
    isCartReviewScreen: Boolean? = false,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    continueWithTradeIn: (() -> Unit)? = null,
    tradeInDifferenceDevice: (() -> Unit)? = null,
    viewModel: WhatIsTradeInBalanceBottomSheetViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below its minimum active
    // state, and each new emission recomposes this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    when {
        uiState.error != null -> {
            // The error is copied into a local before the callbacks are built, so buttonAction can
            // still invoke its userAction after resetErrorInfo clears the error in the state.
            val errorInfo = uiState.error
            ErrorScreen(
                buttonAction = { viewModel.resetErrorInfo(); errorInfo?.userAction?.invoke() },
                onNavigateUp = { viewModel.resetErrorInfo() },
                applicationGlobalError = errorInfo as ApplicationGlobalError
            )
        }
        else -> {
            // conditional adds the extra modifier only when isPurchaseSummaryScreen is true; false
            // or null keeps just the 20 padding.
            Column(
                modifier = Modifier.padding(all = TMOTheme.spacing.size20).conditional(
                    isPurchaseSummaryScreen,
                    WhatIsTradeInBalanceBottomSheetBottomSheetContentClosure3
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The FocusRequester is remembered across recompositions, and the close icon is
                // attached to it. The effect below only runs on first composition and uses the
                // same instance.
                val requester = remember { FocusRequester() }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title appears only when both the content and its screenTitle are
                    // non-null; without it the close button is the row's only child and
                    // SpaceBetween places it at the start.
                    uiState.outstandingBottomSheetContent?.screenTitle?.let {
                        Text(
                            text = it,
                            style = TMOTheme.types.headlineXsStrong,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.semantics(
                                mergeDescendants = false,
                                properties = WhatIsTradeInBalanceBottomSheetBottomSheetContentClosure4x1x1x1
                            ))
                    }
                    // close icon button
                    IconButton(onClick = onDismissRequest) {
                        Icon(
                            modifier = Modifier
                                .size(TMOTheme.spacing.size24)
                                .focusRequester(requester),
                            painter = rememberTMOIconPainter(icon = TMOIcon.CLOSE_OUTLINED),
                            contentDescription = "Close"
                        )
                    }
                    // The effect's coroutine starts after this composition is applied, so the
                    // Icon's focusRequester modifier is already attached when requestFocus runs;
                    // keying on Unit prevents refocusing on later recompositions.
                    LaunchedEffect(Unit) {
                        requester.requestFocus()
                    }
                }
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                // While the content is still null, only the title row and spacer render, with no
                // description or summary rows.
                uiState.outstandingBottomSheetContent?.let {
                    // The raw description and the caller's amount both go to the view model's
                    // replaceDisplayName, and its result is what gets displayed.
                    Text(
                        text = viewModel.replaceDisplayName(
                            it.balanceSheetDescr,
                            outstandingBalanceAmount
                        ),
                        modifier = Modifier.padding(bottom = TMOTheme.spacing.size24),
                        style = TMOTheme.types.bodyMdNormal
                    )
                    // Both labels take weight(1f), so each gets half the row width, and start
                    // versus end alignment pushes them to opposite edges.
                    Row(
                        modifier = Modifier.padding(bottom = TMOTheme.spacing.size4),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = it.totalLabel,
                            style = TMOTheme.types.bodySmStrong,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.weight(1f)
                        )
                        Text(
                            text = it.dueTodayLabel,
                            style = TMOTheme.types.bodySmStrong,
                            textAlign = TextAlign.End,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // The divider separates the header labels above from the balance row below.
                    Divider(
                        modifier = Modifier,
                        thickness = DividerDefaults.Thickness,
                        color = DividerDefaults.color
                    )
                    // The outstanding balance row uses the same half-and-half split as the label
                    // row, so its amount lines up under the due-today label.
                    Row(
                        modifier = Modifier.padding(
                            top = TMOTheme.spacing.size16,
                            bottom = TMOTheme.spacing.size32
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = it.outstandingBalanceLabel,
                            style = TMOTheme.types.bodySmStrong,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.weight(1f)
                        )
                        // This shows the caller's string as given, the same value passed into
                        // replaceDisplayName above.
                        Text(
                            text = outstandingBalanceAmount,
                            style = TMOTheme.types.bodySmStrong,
                            textAlign = TextAlign.End,
                            modifier = Modifier.weight(1f)
                        )

                    }
                }
            }
        }
    }
}

/**
 * Applies the lambda to a fresh Modifier and chains the result after this one, so
 * Modifier.padding(20).conditional(true) { padding(8) } gives both paddings in order, while a
 * false or null condition returns the receiver unchanged.
 */
fun Modifier.conditional(
    condition: Boolean?,
    modifier: Modifier.() -> Modifier,
): Modifier = if (condition == true) then(modifier(Modifier)) else this
