/*
 * Renders a full-width column of labelled preview rows for the tail of the TMOIcon enum. Each kept
 * entry becomes a row named after the entry, with ComposableSingletonsExtrasPreviewsKtClosure6x1x1
 * wrapping that icon as the row's content.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon

internal object ComposableSingletonsExtrasPreviewsKtClosure6 : @Composable ColumnScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: ColumnScope) {
        // Icons from index 161 on; entries without a drawable are skipped.
        val icons = TMOIcon.values().slice(161 until TMOIcon.values().size)
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            for (icon in icons) {
                if (icon.drawableRes != 0) {
                    DemoPreviewRow(icon.name, ComposableSingletonsExtrasPreviewsKtClosure6x1x1(icon))
                }
            }
        }
    }
}
