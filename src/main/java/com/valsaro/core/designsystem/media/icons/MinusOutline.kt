/*
 * Builds the outlined minus icon, a bar inside a ring, on the first read of minusOutline and
 * caches it for later reads. One opaque black NonZero path holds three contours: the bar, an outer
 * circle of radius 10 and an inner circle of radius 8, both centred at (12, 12). Contour
 * direction, not drawing order, decides which areas are filled.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

//region property
private var MinusOutline: ImageVector? = null

val minusOutline: ImageVector
    get() {
        // The value is read once into a local so that the null check can smart-cast it. Kotlin
        // does not allow a smart cast on the mutable top-level property itself.
        val current = MinusOutline
        if (current != null) {
            return current
        }

        return ImageVector.Builder(
            name = "MinusOutline",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // The bar runs from (7, 11) down, right, then up, which is counterclockwise on
                // screen. It is a 10 by 2 rectangle from x 7 to 17 and y 11 to 13. Non-zero
                // winding is summed over every contour, so drawing the bar before the circles
                // still gives the same result.
                moveToRelative(7f, 11f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(10f)
                verticalLineToRelative(-2f)
                close()
                // The outer circle starts at its top (12, 2) and first heads left and down. That
                // is counterclockwise, the same direction as the bar.
                moveTo(12f, 2f)
                curveToRelative(-1.9778f, 0f, -3.9112f, 0.5865f, -5.5557f, 1.6853f)
                curveToRelative(-1.6445f, 1.0988f, -2.9262f, 2.6606f, -3.6831f, 4.4879f)
                curveToRelative(-0.7569f, 1.8272f, -0.9549f, 3.8379f, -0.5691f, 5.7777f)
                reflectiveCurveToRelative(1.3383f, 3.7216f, 2.7368f, 5.1202f)
                curveToRelative(1.3985f, 1.3985f, 3.1804f, 2.3509f, 5.1202f, 2.7368f)
                curveToRelative(1.9398f, 0.3858f, 3.9505f, 0.1878f, 5.7777f, -0.5691f)
                curveToRelative(1.8273f, -0.7569f, 3.3891f, -2.0386f, 4.4879f, -3.6831f)
                reflectiveCurveToRelative(1.6853f, -3.5779f, 1.6853f, -5.5557f)
                curveToRelative(0f, -1.3132f, -0.2587f, -2.6136f, -0.7612f, -3.8268f)
                curveToRelative(-0.5025f, -1.2133f, -1.2391f, -2.3156f, -2.1677f, -3.2442f)
                curveToRelative(-0.9286f, -0.9286f, -2.031f, -1.6652f, -3.2443f, -2.1677f)
                curveToRelative(-1.2132f, -0.5025f, -2.5136f, -0.7612f, -3.8268f, -0.7612f)
                close()
                // The inner circle starts at its bottom (12, 20) and heads left and up, which is
                // clockwise. It cancels the outer circle and makes a hole with a 2-unit ring
                // around it. Inside the hole the bar's own winding is the only one left, so the
                // bar is still painted.
                moveTo(12f, 20f)
                curveToRelative(-1.5822f, 0f, -3.129f, -0.4692f, -4.4446f, -1.3482f)
                curveToRelative(-1.3156f, -0.8791f, -2.341f, -2.1285f, -2.9465f, -3.5903f)
                reflectiveCurveToRelative(-0.7639f, -3.0704f, -0.4552f, -4.6222f)
                curveToRelative(0.3087f, -1.5519f, 1.0706f, -2.9773f, 2.1894f, -4.0961f)
                reflectiveCurveToRelative(2.5443f, -1.8807f, 4.0961f, -2.1894f)
                curveToRelative(1.5518f, -0.3087f, 3.1604f, -0.1503f, 4.6222f, 0.4552f)
                curveToRelative(1.4618f, 0.6055f, 2.7112f, 1.6309f, 3.5903f, 2.9465f)
                curveToRelative(0.879f, 1.3156f, 1.3482f, 2.8623f, 1.3482f, 4.4446f)
                curveToRelative(-0.0029f, 2.1208f, -0.8467f, 4.154f, -2.3464f, 5.6536f)
                curveToRelative(-1.4996f, 1.4997f, -3.5328f, 2.3435f, -5.6536f, 2.3464f)
                close()
            }
        }.build().also { value ->
            MinusOutline = value
        }
    }
//endregion
