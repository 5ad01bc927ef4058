/*
 * Supplies a TMODialog with a Warning title, leave-page text and one Yes action. Both the Yes
 * click and the dialog's own dismiss request go to the caller's onDismissRequest.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

internal object ComposableSingletonsTMODialogKtClosure10 : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismissRequest: () -> Unit) {
        // Setting usePlatformDefaultWidth to false lifts the platform's default width limit, and
        // every other DialogProperties field keeps its library default.
        TMODialog(
            text = "Are you sure you want to leave the current page?",
            primaryAction = TMODialogAction(
                label = "Yes",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
            title = "Warning",
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
            ),
        )
    }
}
