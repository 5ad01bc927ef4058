/*
 * Ignores its ColumnScope argument and passes the single-action leave-page dialog,
 * ComposableSingletonsTMODialogKtClosure, to TMOPreviewDialog as its content.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure3 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(previewScope: ColumnScope) {
        TMOPreviewDialog(
            content = ComposableSingletonsTMODialogKtClosure,
        )
    }
}
