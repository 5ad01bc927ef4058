/*
 * Renders a swatch list of the theme's fill colors. It caches the FillColors property list once,
 * then reads each property from the current fill value by reflection and shows it as a row
 * labelled with the property name, holding a colored square.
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
import com.valsaro.core.designsystem.theme.colors.FillColors

// Shows one row with a colored square for every fill color.
internal object ComposableSingletonsExtrasPreviewsKtClosure14 : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val fill = TMOTheme.colors.fill
        val properties = remember { propertiesOf(FillColors::class) }
        Column(modifier = Modifier.fillMaxWidth()) {
            properties.forEach { property ->
                val color = property.get(fill) as Color
                DemoPreviewRow(property.name) {
                    DemoColoredSquare(color = color)
                }
            }
        }
    }
}
