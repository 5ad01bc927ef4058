/*
 * Builds the brand color preview. It takes the theme's BrandColors, gets their properties with
 * colorPropertiesOf and adds one DemoPreviewRow per property to a full-width Column. Each row is
 * labelled with the property name, and ExtrasPreviewsLambda16Row draws the value as a square.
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
import com.valsaro.core.designsystem.theme.colors.BrandColors

/**
 * Preview content that lists every brand color of the theme as a labelled swatch row.
 */
internal object ComposableSingletonsExtrasPreviewsKtClosure16 : @Composable ColumnScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(columnScope: ColumnScope) {
        val colors: BrandColors = TMOTheme.colors.brand
        // Only the property list is cached, and colors is read again on each composition, so theme
        // changes still reach the swatches.
        val props = remember { colorPropertiesOf(BrandColors::class) }
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            props.forEach { prop ->
                DemoPreviewRow(
                    label = prop.name,
                    content = ExtrasPreviewsLambda16Row(prop.get(colors) as Color),
                )
            }
        }
    }
}
