/*
 * Holds the Material snackbar state that TMOSnackbarHost reads, and exposes requests that carry
 * only a message.
 */
package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

class TMOSnackbarHostState{

    internal val snackbarHostState: SnackbarHostState = SnackbarHostState()

    suspend fun showSnackbar(
        message: String,
    ) {
        // The duration is Indefinite, so this suspends until the snackbar is dismissed.
        snackbarHostState.showSnackbar(
            message,
            withDismissAction = true,
            duration = SnackbarDuration.Indefinite,
        )
    }
}
