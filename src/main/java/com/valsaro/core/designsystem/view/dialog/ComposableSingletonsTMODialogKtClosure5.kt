/*
 * Ignores its ColumnScope argument and passes the two-action Warning dialog with outside-tap
 * dismissal turned off, ComposableSingletonsTMODialogKtClosure4, to TMOPreviewDialog as its
 * content.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure5 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(previewScope: ColumnScope) {
        TMOPreviewDialog(
            content = ComposableSingletonsTMODialogKtClosure4,
        )
    }
}
