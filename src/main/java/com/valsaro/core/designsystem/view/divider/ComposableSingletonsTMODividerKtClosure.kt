/*
 * Holds one column-scoped composable lambda that stacks a label, an argument-free divider, a
 * second label and a STRONG divider.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Preview content showing the default and the strong horizontal divider, each under a label.
 */
internal object ComposableSingletonsTMODividerKtClosure {
    /**
     * Extends ColumnScope, so the calling Column places the four children top to bottom in the
     * order written.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Default:",
            color = TMOTheme.colors.text.labelPrimary,
            style = TMOTheme.types.headlineSmStrong,
        )
        TMODivider()
        Text(
            text = "Strong:",
            color = TMOTheme.colors.text.labelPrimary,
            style = TMOTheme.types.headlineSmStrong,
        )
        TMODivider(style = TMODividerStyle.STRONG)
    }
}
