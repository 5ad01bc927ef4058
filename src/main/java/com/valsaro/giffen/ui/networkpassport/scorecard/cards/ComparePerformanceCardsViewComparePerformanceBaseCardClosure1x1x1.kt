/*
 * Draws one diagonal line in the outline colour across the whole draw area, from the top-right
 * corner to the bottom-left.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.outline

internal object ComparePerformanceCardsViewComparePerformanceBaseCardClosure1x1x1 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // top right to bottom left line
        canvas.drawLine(
            color = outline,
            start = Offset(x = canvas.size.width, y = 0f),
            end = Offset(x = 0f, y = canvas.size.height),
            strokeWidth = 6.dp.value,
        )
    }
}
