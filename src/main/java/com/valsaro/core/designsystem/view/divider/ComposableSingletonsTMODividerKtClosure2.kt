/*
 * Holds one column-scoped composable lambda with two rows: a header row of two labels, then a 300
 * dp tall row holding a default and a STRONG divider, both VERTICAL. Both rows use the same
 * horizontal padding, so the first label and the first divider share a left edge. The rows use
 * different spacing between their items.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Preview content showing the default and the strong vertical divider side by side.
 */
internal object ComposableSingletonsTMODividerKtClosure2 {
    /**
     * Extends ColumnScope, so the label row is placed above the divider row.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = TMOTheme.spacing.size16),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Default:",
                color = TMOTheme.colors.text.labelPrimary,
                style = TMOTheme.types.headlineSmStrong,
            )
            // The spacedBy gap applies on both sides of this Spacer, so the two labels end up
            // three size16 steps apart, not one.
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size16))
            Text(
                text = "Strong:",
                color = TMOTheme.colors.text.labelPrimary,
                style = TMOTheme.types.headlineSmStrong,
            )
        }

        Row(
            modifier = Modifier
                .height(300.dp)
                .padding(horizontal = TMOTheme.spacing.size16),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size32),
            verticalAlignment = Alignment.Top,
        ) {
            // Fixing the row at 300 dp gives these VERTICAL dividers a bounded height to lay out
            // in.
            TMODivider(orientation = TMODividerOrientation.VERTICAL)
            // As in the label row, spacedBy adds size32 on each side of this Spacer, so the two
            // dividers sit three size32 steps apart.
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size32))
            TMODivider(style = TMODividerStyle.STRONG, orientation = TMODividerOrientation.VERTICAL)
        }
    }
}
