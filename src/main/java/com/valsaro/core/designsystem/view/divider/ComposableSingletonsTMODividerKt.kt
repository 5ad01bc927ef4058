/*
 * Holds four composable content lambdas with a ColumnScope receiver as single shared values. The
 * first three pass on the content of three separate closure objects unchanged. The fourth builds
 * its row inline to show a strong vertical divider between two labels.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Because these are vals on an object, each lambda is created once and the same instance is reused
 * at every reference.
 */
object ComposableSingletonsTMODividerKt {
    /**
     * The closures' own content lambdas. A composableLambdaInstance wrapper can't stand here: it
     * counts as a two-argument function, so the cast to the ColumnScope receiver shape fails.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit =
        ComposableSingletonsTMODividerKtClosure.content

    /**
     * Takes the second closure's content directly, for the receiver-shape reason given above.
     */
    internal val lambda_2: @Composable ColumnScope.() -> Unit =
        ComposableSingletonsTMODividerKtClosure2.content

    internal val lambda_3: @Composable ColumnScope.() -> Unit =
        ComposableSingletonsTMODividerKtClosure3.content

    // Preview content: a vertical strong divider between two labels.
    internal val lambda_4: @Composable ColumnScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = "Hello",
                color = TMOTheme.colors.text.labelPrimary,
                style = TMOTheme.types.headlineSmStrong
            )
            // The 48 dp square comes first and the 12 dp side padding sits inside it. That leaves
            // 48 − 2×12 = 24 dp of width for the divider between the labels.
            TMODivider(
                modifier = Modifier
                    .size(48.dp)
                    .padding(horizontal = 12.dp),
                style = TMODividerStyle.STRONG,
                orientation = TMODividerOrientation.VERTICAL
            )
            // Uses the first label's colour and style, so both sides of the divider match.
            Text(
                text = "World",
                color = TMOTheme.colors.text.labelPrimary,
                style = TMOTheme.types.headlineSmStrong
            )
        }
    }
}
