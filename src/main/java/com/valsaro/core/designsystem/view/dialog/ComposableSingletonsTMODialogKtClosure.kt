/*
 * Renders a TMODialog with fixed leave-page text and a single Yes action. Both the Yes click and
 * the dialog's own dismiss request call the caller's onDismissRequest.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismissRequest: () -> Unit) {
        TMODialog(
            text = "Are you sure you want to leave the current page?",
            primaryAction = TMODialogAction(
                label = "Yes",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
        )
    }
}
