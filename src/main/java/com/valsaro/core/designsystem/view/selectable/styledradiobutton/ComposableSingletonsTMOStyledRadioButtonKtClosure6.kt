/*
 * Renders the accessory content from ComposableSingletonsTMOStyledRadioButtonKtClosure5 by passing
 * that object to TMOStyledRadioGroup with a full-width modifier. The ColumnScope receiver is not
 * used.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTMOStyledRadioButtonKtClosure6 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        TMOStyledRadioGroup(
            Modifier.fillMaxWidth(),
            ComposableSingletonsTMOStyledRadioButtonKtClosure5
        )
    }
}
