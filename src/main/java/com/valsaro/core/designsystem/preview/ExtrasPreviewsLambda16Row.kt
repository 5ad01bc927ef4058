package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.graphics.Color

/**
 * Row content that shows a single colored square for the given brand color.
 */
internal class ExtrasPreviewsLambda16Row(val color: Color) : @Composable RowScope.() -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(rowScope: RowScope) {
        // Only the color is drawn; the label is supplied by the enclosing row.
        DemoColoredSquare(color = color)
    }
}
