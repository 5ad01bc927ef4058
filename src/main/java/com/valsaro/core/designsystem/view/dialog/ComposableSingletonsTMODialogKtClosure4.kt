/*
 * Supplies a two-action TMODialog that asks whether to leave the page. Yes, No and the dialog's
 * own dismiss request all call the caller's onDismissRequest, so both buttons have the same
 * effect.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * A dialog with warning title
 */
internal object ComposableSingletonsTMODialogKtClosure4 : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismissRequest: () -> Unit) {
        // Setting dismissOnClickOutside to false turns off outside-tap dismissal in
        // DialogProperties, and back-press dismissal and the other fields keep their library
        // defaults.
        TMODialog(
            text = "Are you sure you want to leave the current page?",
            primaryAction = TMODialogAction(
                label = "Yes",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
            title = "Warning",
            secondaryAction = TMODialogAction(
                label = "No",
                onClick = onDismissRequest,
            ),
            properties = DialogProperties(
                dismissOnClickOutside = false,
            ),
        )
    }
}
