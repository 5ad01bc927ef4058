/*
 * Builds the outlined plus icon as a 24 by 24 dp Compose ImageVector on first read and stores it
 * in a private file-level variable so that later reads return the same instance. The single filled
 * path has three contours: an outer circle, an inner circle that cuts the circle down to a ring,
 * and a plus sign filled inside the ring. All coordinates are in the 24 by 24 viewport, so the
 * icon scales with whatever size the caller draws it at.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The first access finds the cache null, builds and stores the vector, and then returns it. Every
 * later access returns the stored vector at the early return and skips the path work.
 */
public val PlusOutline: ImageVector
    get() {
        if (cachedPlusOutline != null) {
            // The non-null assertion is needed because Kotlin cannot smart-cast a mutable
            // top-level property after a null check. The same applies to the final return.
            return cachedPlusOutline!!
        }
        cachedPlusOutline = Builder(
            name = "PlusOutline", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The group sets no transform or clip, so the path draws straight in viewport units.
            group {
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The path starts at the origin, so this first relative move lands on absolute
                    // (2.1549, 12.1421), the left edge of the outer circle. The contour then runs
                    // up over the top and back round the right and bottom sides, clockwise on
                    // screen, and closes near where it began.
                    moveToRelative(2.1549f, 12.1421f)
                    curveToRelative(-0.017f, -1.3223f, 0.2288f, -2.6348f, 0.7231f, -3.8614f)
                    reflectiveCurveToRelative(1.2272f, -2.3428f, 2.1563f, -3.2839f)
                    reflectiveCurveToRelative(2.0358f, -1.6883f, 3.2559f, -2.1983f)
                    curveToRelative(1.2201f, -0.51f, 2.5295f, -0.7726f, 3.8519f, -0.7726f)
                    reflectiveCurveToRelative(2.6317f, 0.2626f, 3.8518f, 0.7726f)
                    curveToRelative(1.2202f, 0.51f, 2.3269f, 1.2572f, 3.256f, 2.1983f)
                    reflectiveCurveToRelative(1.662f, 2.0573f, 2.1563f, 3.2839f)
                    reflectiveCurveToRelative(0.7401f, 2.5391f, 0.7231f, 3.8614f)
                    curveToRelative(0.017f, 1.3224f, -0.2288f, 2.6349f, -0.7231f, 3.8615f)
                    reflectiveCurveToRelative(-1.2272f, 2.3428f, -2.1563f, 3.2839f)
                    reflectiveCurveToRelative(-2.0358f, 1.6883f, -3.256f, 2.1983f)
                    curveToRelative(-1.2201f, 0.51f, -2.5294f, 0.7726f, -3.8518f, 0.7726f)
                    reflectiveCurveToRelative(-2.6317f, -0.2626f, -3.8519f, -0.7726f)
                    reflectiveCurveToRelative(-2.3269f, -1.2572f, -3.2559f, -2.1983f)
                    reflectiveCurveToRelative(-1.662f, -2.0573f, -2.1563f, -3.2839f)
                    reflectiveCurveToRelative(-0.7401f, -2.5391f, -0.7231f, -3.8615f)
                    close()
                    // The inner circle starts at its top point (12.1421, 4.1518) and first heads
                    // left and down, so it winds opposite to the outer contour. Under NonZero the
                    // two windings cancel inside it and leave a hollow ring.
                    moveTo(12.1421f, 4.1518f)
                    curveToRelative(-1.0582f, -0.0139f, -2.1086f, 0.1824f, -3.0902f, 0.5777f)
                    curveToRelative(-0.9816f, 0.3953f, -1.875f, 0.9816f, -2.6282f, 1.725f)
                    reflectiveCurveToRelative(-1.3513f, 1.6289f, -1.7595f, 2.6053f)
                    curveToRelative(-0.4082f, 0.9764f, -0.6184f, 2.0241f, -0.6184f, 3.0823f)
                    curveToRelative(0.0f, 1.0583f, 0.2102f, 2.106f, 0.6184f, 3.0824f)
                    curveToRelative(0.4082f, 0.9763f, 1.0063f, 1.8619f, 1.7595f, 2.6052f)
                    curveToRelative(0.7532f, 0.7434f, 1.6466f, 1.3297f, 2.6282f, 1.725f)
                    curveToRelative(0.9816f, 0.3953f, 2.032f, 0.5917f, 3.0902f, 0.5778f)
                    curveToRelative(1.0581f, 0.0139f, 2.1085f, -0.1825f, 3.0902f, -0.5778f)
                    curveToRelative(0.9816f, -0.3953f, 1.875f, -0.9816f, 2.6282f, -1.725f)
                    curveToRelative(0.7532f, -0.7433f, 1.3513f, -1.6289f, 1.7595f, -2.6052f)
                    curveToRelative(0.4082f, -0.9764f, 0.6184f, -2.0241f, 0.6184f, -3.0824f)
                    curveToRelative(0.0f, -1.0582f, -0.2102f, -2.1059f, -0.6184f, -3.0823f)
                    curveToRelative(-0.4082f, -0.9764f, -1.0063f, -1.8619f, -1.7595f, -2.6053f)
                    reflectiveCurveToRelative(-1.6466f, -1.3297f, -2.6282f, -1.725f)
                    curveToRelative(-0.9817f, -0.3953f, -2.0321f, -0.5917f, -3.0902f, -0.5777f)
                    close()
                    // Tracing the relative steps from (11.1451, 13.1392) gives a plus with arms
                    // about 2 units thick, reaching x 6.068 to 18.216 and y 6.068 to 18.216.
                    // Inside the hollow the winding count is zero, so this contour is filled
                    // whichever way it turns.
                    moveTo(11.1451f, 13.1392f)
                    horizontalLineToRelative(-5.0771f)
                    verticalLineToRelative(-1.9941f)
                    horizontalLineToRelative(5.0771f)
                    verticalLineToRelative(-5.077f)
                    horizontalLineToRelative(1.994f)
                    verticalLineToRelative(5.077f)
                    horizontalLineToRelative(5.077f)
                    verticalLineToRelative(1.9941f)
                    horizontalLineToRelative(-5.077f)
                    verticalLineToRelative(5.077f)
                    horizontalLineToRelative(-1.994f)
                    close()
                }
            }
        }.build()

        return cachedPlusOutline!!
    }

/**
 * Holds the built vector. It stays null until the getter first runs.
 */
private var cachedPlusOutline: ImageVector? = null
