/*
 * Reads the theme's text colors, gets the properties of TextColors through colorPropertiesOf and
 * adds one DemoPreviewRow per property to a full-width Column. Each row is labelled with the
 * property name and shows its value through ComposableSingletonsExtrasPreviewsKtClosure15x1x1.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.TextColors

/**
 * Preview content that lists every text color of the theme as a labelled swatch row.
 */
internal object ComposableSingletonsExtrasPreviewsKtClosure15 : @Composable ColumnScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(columnScope: ColumnScope) {
        val colors: TextColors = TMOTheme.colors.text
        // remember keeps this list across recompositions, so the lookup over TextColors is not
        // repeated on every redraw.
        val props = remember { colorPropertiesOf(TextColors::class) }
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            props.forEach { prop ->
                val color: Color = prop.get(colors) as Color
                DemoPreviewRow(
                    label = prop.name,
                    content = ComposableSingletonsExtrasPreviewsKtClosure15x1x1(color),
                )
            }
        }
    }
}
