/*
 * Ignores its ColumnScope argument and passes the icon dialog with back-press dismissal turned
 * off, ComposableSingletonsTMODialogKtClosure8, to TMOPreviewDialog as its content.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure9 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(previewScope: ColumnScope) {
        TMOPreviewDialog(
            content = ComposableSingletonsTMODialogKtClosure8,
        )
    }
}
