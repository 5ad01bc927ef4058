/*
 * Supplies a two-action Warning TMODialog that shows the TMOIcon.DOWNGRADE icon. Yes, No and the
 * dialog's own dismiss request all call the caller's onDismissRequest.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import com.valsaro.core.designsystem.media.TMOIcon

internal object ComposableSingletonsTMODialogKtClosure8 : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismissRequest: () -> Unit) {
        // Setting dismissOnBackPress to false turns off back-button dismissal in DialogProperties,
        // and outside-tap dismissal and the other fields keep their library defaults.
        TMODialog(
            text = "Are you sure you want to leave the current page?",
            primaryAction = TMODialogAction(
                label = "Yes",
                onClick = onDismissRequest,
            ),
            onDismissRequest = onDismissRequest,
            title = "Warning",
            icon = TMOIcon.DOWNGRADE,
            secondaryAction = TMODialogAction(
                label = "No",
                onClick = onDismissRequest,
            ),
            properties = DialogProperties(
                dismissOnBackPress = false,
            ),
        )
    }
}
