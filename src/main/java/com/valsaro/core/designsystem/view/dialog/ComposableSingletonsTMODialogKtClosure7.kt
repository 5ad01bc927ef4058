/*
 * Ignores its ColumnScope argument and passes the Warning dialog with long labels,
 * ComposableSingletonsTMODialogKtClosure6, to TMOPreviewDialog as its content.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure7 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(previewScope: ColumnScope) {
        TMOPreviewDialog(
            content = ComposableSingletonsTMODialogKtClosure6,
        )
    }
}
