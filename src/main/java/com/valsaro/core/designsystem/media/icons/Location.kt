/*
 * Builds the location pin icon on the first read of location and caches it in a file-private
 * property. The viewport is 24 units drawn at 24dp by default, so one unit is one dp at that size.
 * A single NonZero path stacks three contours: an outer teardrop, an inner teardrop traced the
 * opposite way to cut it out, and a small circle traced the same way as the outer one to fill it
 * back in.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

//region property
private var Location: ImageVector? = null

val location: ImageVector
    get() {
        // When the cache is non-null, the builder below is skipped entirely.
        val current = Location
        if (current != null) {
            return current
        }

        return ImageVector.Builder(
            name = "Location",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer teardrop starts at its tip (12, 22) and goes up the left side first,
                // reaching (5, 9). It rounds the top near y 2 and comes down through (19, 9) back
                // to the tip. That makes it clockwise on screen.
                moveToRelative(12f, 22f)
                curveToRelative(-1.2607f, -1.435f, -2.4297f, -2.948f, -3.5f, -4.53f)
                curveToRelative(-1.6f, -2.37f, -3.5f, -5.758f, -3.5f, -8.47f)
                curveToRelative(-0.0007f, -1.385f, 0.4095f, -2.7392f, 1.1787f, -3.891f)
                curveToRelative(0.7692f, -1.1518f, 1.8628f, -2.0496f, 3.1424f, -2.5796f)
                curveToRelative(1.2796f, -0.5301f, 2.6876f, -0.6686f, 4.046f, -0.3981f)
                reflectiveCurveToRelative(2.606f, 0.9379f, 3.5849f, 1.9177f)
                curveToRelative(0.6518f, 0.6489f, 1.1684f, 1.4205f, 1.5199f, 2.2704f)
                curveToRelative(0.3515f, 0.8498f, 0.531f, 1.761f, 0.5281f, 2.6806f)
                curveToRelative(0f, 2.712f, -1.9f, 6.1f, -3.5f, 8.468f)
                curveToRelative(-1.0703f, 1.5827f, -2.2392f, 3.0964f, -3.5f, 4.532f)
                close()
                // The inner outline runs counterclockwise from (12, 4). It passes (7, 9), reaches
                // its own tip at (12, 18.88), then goes up through (17, 9). The opposite direction
                // makes it a hole. This leaves a band about 2 units wide at the sides and top, and
                // roughly 3 units deep at the tip.
                moveTo(12f, 4f)
                curveToRelative(-1.3256f, 0.0016f, -2.5964f, 0.5289f, -3.5338f, 1.4662f)
                reflectiveCurveToRelative(-1.4646f, 2.2082f, -1.4662f, 3.5338f)
                curveToRelative(0f, 3.123f, 3.5f, 7.95f, 5f, 9.88f)
                curveToRelative(1.5f, -1.906f, 5f, -6.686f, 5f, -9.88f)
                curveToRelative(-0.0016f, -1.3256f, -0.5289f, -2.5964f, -1.4662f, -3.5338f)
                curveToRelative(-0.9374f, -0.9373f, -2.2082f, -1.4646f, -3.5338f, -1.4662f)
                close()
                // The dot starts at its bottom (12, 11.5) and reaches a top of about 6.5, so it is
                // a circle of radius 2.5 centred at (12, 9). It is clockwise like the outer
                // teardrop, so it is painted inside the hole. It shares its centre with the inner
                // outline's rounded head, which spans x 7 to 17 at y 9.
                moveTo(12f, 11.5f)
                curveToRelative(-0.5503f, 0f, -1.0853f, -0.1816f, -1.5219f, -0.5166f)
                reflectiveCurveToRelative(-0.7505f, -0.8047f, -0.893f, -1.3363f)
                curveToRelative(-0.1424f, -0.5316f, -0.1055f, -1.0953f, 0.1051f, -1.6038f)
                curveToRelative(0.2106f, -0.5084f, 0.5831f, -0.9332f, 1.0597f, -1.2084f)
                curveToRelative(0.4766f, -0.2752f, 1.0307f, -0.3854f, 1.5763f, -0.3136f)
                curveToRelative(0.5457f, 0.0718f, 1.0523f, 0.3217f, 1.4415f, 0.7108f)
                curveToRelative(0.3891f, 0.3891f, 0.639f, 0.8958f, 0.7108f, 1.4415f)
                curveToRelative(0.0719f, 0.5456f, -0.0383f, 1.0997f, -0.3135f, 1.5763f)
                curveToRelative(-0.2194f, 0.38f, -0.535f, 0.6956f, -0.915f, 0.915f)
                curveToRelative(-0.3801f, 0.2195f, -0.8112f, 0.335f, -1.25f, 0.335f)
                close()
            }
        }.build().also { value ->
            Location = value
        }
    }
//endregion
