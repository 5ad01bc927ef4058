/*
 * Shows a short snackbar with an action button and a dismiss icon, then branches on how it closed.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope

internal class RatePlanScreenRatePlanScreenClosure3x2x1(
    private val snackBarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends this coroutine until the snackbar leaves the screen, so the when
        // below runs only after the user taps the action, dismisses it, or the short duration runs
        // out.
        val result = snackBarHostState.showSnackbar(
            message = "Snackbar",
            actionLabel = "Action",
            withDismissAction = true,
            duration = SnackbarDuration.Short
        )
        when (result) {
            SnackbarResult.Dismissed -> {
            }

            SnackbarResult.ActionPerformed -> {
            }
        }
    }
}
