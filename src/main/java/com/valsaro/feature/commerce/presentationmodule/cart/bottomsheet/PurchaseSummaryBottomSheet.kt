/*
 * Shows the cart's purchase summary in a modal bottom sheet only while the caller reports it open.
 * The sheet's own dismissal and the summary screen's back navigation both call the same
 * onDismissRequest, so the caller, which owns isSheetOpen, must set it false there to close the
 * sheet.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.cart.CartUiState
import com.valsaro.feature.commerce.presentationmodule.cart.PurchaseSummaryScreen

/**
 * Passes the cart state and both flow flags through unchanged to the summary screen.
 */
@ExperimentalMaterial3Api
@Composable
fun PurchaseSummaryBottomSheet(
    uiState: CartUiState,
    isSheetOpen: Boolean,
    isOpenFrom:String,
    isFlowAAL:Boolean,
    onDismissRequest: () -> Unit
) {
    if (isSheetOpen) {
        // Created only while open, so each reopening starts fresh; skipping the partial state
        // makes the sheet open fully expanded.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        ModalBottomSheet(
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            onDismissRequest = { onDismissRequest() },
            sheetState = sheetState
        ) {
            BottomSheetContent(
                uiState = uiState,isOpenFrom,isFlowAAL
            ) { onDismissRequest() }
        }
    }
}

@Composable
private fun BottomSheetContent(
    uiState: CartUiState,
    isOpenFrom:String,
    isFlowAAL:Boolean,
    dismissRequest: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Navigating up from the summary closes the sheet rather than leaving a screen.
        PurchaseSummaryScreen(
            uiState = uiState,
            navigateUp = {
                dismissRequest()
            },
            navigateToDDC = { },
            isOpenFrom = isOpenFrom,
            isFlowAAL = isFlowAAL
        )
    }
}
