/*
 * Holds one column-scoped composable lambda that shows the default style and then the STRONG
 * style. Each style gets a label followed by a 100 dp row in which a VERTICAL divider sits between
 * two horizontal ones. Each row uses Arrangement.Start with no spacing, so the three dividers
 * touch. Each row also centers its children vertically, so the horizontal lines sit at 50 dp,
 * halfway down the row.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Preview content showing horizontal dividers split by a vertical divider, in default and strong style.
 */
internal object ComposableSingletonsTMODividerKtClosure3 {
    val content: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Default:",
            color = TMOTheme.colors.text.labelPrimary,
            style = TMOTheme.types.headlineSmStrong,
        )

        Row(
            modifier = Modifier
                .height(100.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // RowScope.weight makes the two outer dividers share equally the width left after the
            // unweighted middle one is measured. For example, a 301 dp row with a 1 dp vertical
            // divider gives each outer divider 150 dp.
            TMODivider(modifier = Modifier.weight(1f))
            TMODivider(orientation = TMODividerOrientation.VERTICAL)
            TMODivider(modifier = Modifier.weight(1f))
        }

        Text(
            text = "Strong:",
            color = TMOTheme.colors.text.labelPrimary,
            style = TMOTheme.types.headlineSmStrong,
        )

        Row(
            modifier = Modifier
                .height(100.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TMODivider(
                modifier = Modifier.weight(1f),
                style = TMODividerStyle.STRONG
            )
            TMODivider(
                style = TMODividerStyle.STRONG,
                orientation = TMODividerOrientation.VERTICAL
            )
            TMODivider(
                modifier = Modifier.weight(1f),
                style = TMODividerStyle.STRONG
            )
        }
    }
}
