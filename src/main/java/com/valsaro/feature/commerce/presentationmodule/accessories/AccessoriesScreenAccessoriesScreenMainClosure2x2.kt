/*
 * Builds a suspend block that launches a coroutine in the given scope to show the item-added
 * snackbar, then reports true for the bottom sheet status once it is dismissed.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AccessoriesScreenAccessoriesScreenMainClosure2x2(
    scope: CoroutineScope,
    uiState: AccessoriesUiState,
    snackBarHostState: SnackbarHostState,
    updateBottomSheetStatus: (Boolean) -> Unit
): suspend CoroutineScope.() -> Unit = {
    scope.launch {
        // While the bottom sheet status is set, no snackbar is shown.
        if (uiState.isBottomSheetStatus) {
            return@launch
        }
        val result = snackBarHostState.showSnackbar(
            uiState.accessoriesAemContent?.itemAddedToCart ?: "",
            "Action",
            true,
            SnackbarDuration.Short
        )
        // Only Dismissed updates the status, and ActionPerformed is ignored.
        when (result) {
            SnackbarResult.Dismissed -> updateBottomSheetStatus(true)
            else -> Unit
        }
    }
}
