/*
 * Ignores its ColumnScope argument and passes the Warning dialog with the width limit lifted,
 * ComposableSingletonsTMODialogKtClosure10, to TMOPreviewDialog as its content.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTMODialogKtClosure2 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(previewScope: ColumnScope) {
        TMOPreviewDialog(
            content = ComposableSingletonsTMODialogKtClosure10,
        )
    }
}
