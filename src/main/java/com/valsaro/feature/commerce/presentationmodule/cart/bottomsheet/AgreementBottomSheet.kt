/*
 * Shows an agreement web view inside a modal bottom sheet, and shows a centered progress indicator
 * instead while the UI state reports installment loading. AgreementBottomSheet uses isSheetOpen to
 * decide whether the sheet exists at all, then picks the loading or content branch.
 * BottomSheetContent places the web view in a column. Sheet dismissal reaches the caller only
 * through onDismissRequest.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.TMOProgressIndicator
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.AgreementWebView
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.PolicyTermsConditionUiState

@Composable
internal fun AgreementBottomSheet(
    fileNameDesc: String,
    planId: String,
    onNavigateBack: () -> Unit,
    uiState: PolicyTermsConditionUiState,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // When isSheetOpen is false nothing below is composed, so the remembered sheet state is
    // dropped and starts fresh on every reopen.
    if (isSheetOpen) {
        // skipPartiallyExpanded makes the sheet open fully expanded instead of stopping at a
        // half-height state.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        // The sheet gets its own Modifier with top padding; the caller's modifier goes to the
        // loading box and is handed to BottomSheetContent.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = sheetState
        ) {
            if(!uiState.isEIPInstallmentLoading) {
                BottomSheetContent(
                    fileNameDesc, planId, onNavigateBack, uiState, modifier, onDismissRequest
                )
            }else{
                // fillMaxSize lets the spinner center within the whole sheet area.
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .background(Color.Transparent),
                    contentAlignment = Alignment.Center,
                ) {
                    TMOProgressIndicator(Modifier.size(TMOTheme.spacing.size48))
                }
            }
        }
    }
}

@Composable
fun BottomSheetContent(
    fileNameDesc: String,
    planId: String,
    onNavigateBack: () -> Unit,
    uiState: PolicyTermsConditionUiState,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onNavigateBack is not forwarded here; the web view receives onDismissRequest in its
        // place and the default Modifier for its fourth argument.
        AgreementWebView(
            fileNameDesc, planId, onDismissRequest,
            Modifier, uiState
        )
    }
}
