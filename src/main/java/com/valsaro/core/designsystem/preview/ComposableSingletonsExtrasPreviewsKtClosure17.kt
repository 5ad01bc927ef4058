/*
 * Previews icons by taking TMOIcon entries at indices 0 through 20. Each entry that has a drawable
 * gets a DemoPreviewRow labelled with its name, and ExtrasPreviewsLambda17Icon draws the icon.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Preview content that lists the first icons of [TMOIcon], skipping those without a drawable.
 */
internal object ComposableSingletonsExtrasPreviewsKtClosure17 : @Composable ColumnScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(columnScope: ColumnScope) {
        // The range is inclusive, so this takes 21 entries and throws if TMOIcon has fewer.
        val icons = TMOIcon.values().slice(0..20)
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            icons.forEach { icon ->
                if (icon.drawableRes != 0) {
                    DemoPreviewRow(
                        label = icon.name,
                        content = ExtrasPreviewsLambda17Icon(icon),
                    )
                }
            }
        }
    }
}
