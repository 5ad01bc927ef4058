/*
 * Supplies a Warning-titled TMODialog with a long message and long labels on both buttons. Each
 * action, and the dialog's own dismiss request, calls the caller's onDismissRequest.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure6 : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismissRequest: () -> Unit) {
        // No icon or properties are passed here, so the defaults that TMODialog declares for those
        // parameters apply.
        TMODialog(
            text = "This is a warning message. Press any button below to dismiss this warning.",
            primaryAction = TMODialogAction(
                label = "Primary - Click this button to remove the warning dialog",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
            title = "Warning",
            secondaryAction = TMODialogAction(
                label = "Secondary - Click this button to remove the warning dialog",
                onClick = onDismissRequest,
            ),
        )
    }
}
