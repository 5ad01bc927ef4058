/*
 * Row content that draws one colored square in the color fixed when the instance is built.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class ComposableSingletonsExtrasPreviewsKtClosure15x1x1(
    private val color: Color
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        DemoColoredSquare(color = color)
    }
}
