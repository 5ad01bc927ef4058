package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen

import org.koin.androidx.compose.koinViewModel

@Composable
fun PurchaseSummaryScreen(
    uiState: CartUiState,
    navigateUp: () -> Unit,
    navigateToDDC: () -> Unit,
    isOpenFrom: String,
    isFlowAAL: Boolean,
    viewModel: PurchaseSummaryViewModel = koinViewModel(),
) {
    // Collection pauses below the STARTED lifecycle state, so updates arriving while backgrounded
    // are not drawn until resume.
    val purchaseSummaryUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs on every recomposition, not once, so the view model receives the latest isOpenFrom and
    // isFlowAAL whenever they change; both calls repeat while the screen stays composed.
    viewModel.setOpenFrom(isOpenFrom)
    viewModel.setFlowAAL(isFlowAAL)
    CommerceSurface {
        if (uiState.error != null) {
            val error = uiState.error
            // The error branch replaces the summary entirely; the cast means a non-null error that
            // is not an ApplicationGlobalError throws ClassCastException here.
            ErrorScreen(
                onErrorRetry = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x1(viewModel, error),
                onErrorDismiss = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x2(viewModel),
                error = error as ApplicationGlobalError
            )
        } else {
            PurchaseSummaryView(
                cartUiState = uiState,
                uiState = purchaseSummaryUiState,
                onDsFilled = navigateUp,
                onDdcFilled = navigateToDDC,
                onLocalError = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x3(viewModel)
            )
        }
    }
}
