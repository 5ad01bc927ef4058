package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.snackbar.TMOSnackbar

// Snackbar content showing the "item added to cart" text, or an empty text when no content is loaded.
internal fun AccessoriesScreenAccessoriesScreenMainClosure2x1x1(
    uiState: AccessoriesUiState
): @Composable (SnackbarData) -> Unit = {
    TMOSnackbar(uiState.accessoriesAemContent?.itemAddedToCart ?: "", it::dismiss)
}
