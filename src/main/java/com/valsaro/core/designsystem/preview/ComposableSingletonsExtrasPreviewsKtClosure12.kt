/*
 * Renders a full-width preview column with one labeled row per BorderColors property, each showing
 * a square filled with that property's value from the current theme's border colors.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.BorderColors

// Preview content showing one colored square per border color.
internal object ComposableSingletonsExtrasPreviewsKtClosure12 : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val colors = TMOTheme.colors.border
        // The property list is remembered across recompositions.
        val properties = remember { propertiesOf(BorderColors::class) }
        Column(modifier = Modifier.fillMaxWidth()) {
            for (property in properties) {
                // The cast throws if any property does not hold a Color.
                val color = property.get(colors) as Color
                DemoPreviewRow(property.name) {
                    DemoColoredSquare(color = color)
                }
            }
        }
    }
}
