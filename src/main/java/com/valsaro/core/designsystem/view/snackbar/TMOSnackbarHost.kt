/*
 * Renders whatever snackbar a TMOSnackbarHostState is showing, handing its message and a dismiss
 * callback to TMOSnackbar.
 */
package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun TMOSnackbarHost(
    snackbarHostState: TMOSnackbarHostState,
    modifier: Modifier = Modifier,
) {
    SnackbarHost(
        hostState = snackbarHostState.snackbarHostState,
        snackbar = { data: SnackbarData ->
            val message = data.visuals.message
            val dismissAction: (() -> Unit) = remember(data) {
                { data.dismiss() }
            }
            TMOSnackbar(
                message = message,
                onDismiss = dismissAction,
            )
        },
        modifier = modifier
    )
}
