package com.valsaro.core.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws each side of the border as a line centred on the edge, skipping sides with zero width
val drawBordersAction: DrawScope.(
    BorderStyles
) -> Unit = { border ->
    val topY = border.top.size.toPx() / 2
    val bottomY = size.height - border.bottom.size.toPx() / 2
    val startX = border.start.size.toPx() / 2
    val endX = size.width - border.end.size.toPx() / 2

    if (border.top.size > 0.dp) {
        // Stroke is centred on the line, so offsetting by half the width keeps the whole stroke
        // inside the bounds; e.g. 4px width puts the top line at y=2.
        drawLine(
            color = border.top.color,
            start = Offset(0f, topY),
            end = Offset(size.width, topY),
            strokeWidth = border.top.size.toPx()
        )
    }
    if (border.bottom.size > 0.dp) {
        drawLine(
            color = border.bottom.color,
            start = Offset(0f, bottomY),
            end = Offset(size.width, bottomY),
            strokeWidth = border.bottom.size.toPx()
        )
    }
    if (border.start.size > 0.dp) {
        drawLine(
            color = border.start.color,
            start = Offset(startX, 0f),
            end = Offset(startX, size.height),
            strokeWidth = border.start.size.toPx()
        )
    }
    if (border.end.size > 0.dp) {
        drawLine(
            color = border.end.color,
            start = Offset(endX, 0f),
            end = Offset(endX, size.height),
            strokeWidth = border.end.size.toPx()
        )
    }
}



// Applies the border: per-side lines when no shape is set, otherwise a shaped border
fun Modifier.applyBorderStyles(
    border: BorderStyles
): Modifier {
    // The shaped path uses only the all width and color; per-side widths still inset content in
    // contentBox.
    return if (border.shape == null) {
        this.drawBehind { drawBordersAction(border) }
    } else {
        this.border(border.all.size, border.all.color, border.shape)
    }
}

/*
* Box Modifier. It consists of 4 parts
*
* 1. scaffoldPaddingValues - inbuilt Scaffold padding values
* 2. margin - outside margin which goes outside the border
* 3. border - This consist of border, supports block and shape
* 4. padding inside border
*
* **/

fun Modifier.contentBox(
    scaffoldPaddingValues: PaddingValues = PaddingValues(0.dp),
    margin: BoxSize = BoxSize(),
    border: BorderStyles = BorderStyles(),
    padding: BoxSize = BoxSize()
): Modifier {
    // Order matters: scaffold padding and margin sit outside the border, so the border is drawn
    // only around the inner area; the padding after it sits inside.
    return this
        .padding(scaffoldPaddingValues)
        .padding(
            start = margin.start,
            top = margin.top,
            end = margin.end,
            bottom = margin.bottom
        )
        .applyBorderStyles(border)
        .padding(
            start = border.start.size,
            top = border.top.size,
            end = border.end.size,
            bottom = border.bottom.size
        )
        .padding(
            start = padding.start,
            top = padding.top,
            end = padding.end,
            bottom = padding.bottom
        )
}
