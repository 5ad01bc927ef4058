/*
 * Builds a 24-unit vector from one black-filled path with two contours, an outline frame and a
 * check mark, and caches it in a file-private variable. The getter returns the cached vector when
 * there is one. Otherwise it runs the builder and stores the result before returning it, so the
 * path code runs only on reads that find the cache empty.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * MobileCheck icon, built on first access and cached afterwards.
 */
public val MobileCheck: ImageVector
    get() {
        // Read into a local because a mutable top-level property cannot be smart-cast to non-null.
        val cached = cachedMobileCheck
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "MobileCheck",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // With no current point, this relative move starts from the origin, so it lands at
                // (18.9999, 1).
                moveToRelative(18.9999f, 1f)
                horizontalLineToRelative(-10f)
                curveToRelative(-0.5299f, 0.0016f, -1.0377f, 0.2128f, -1.4125f, 0.5875f)
                curveToRelative(-0.3747f, 0.3747f, -0.586f, 0.8825f, -0.5875f, 1.4125f)
                // The left wall runs only from y 3 to 6 and from y 18 to 21, which leaves an
                // opening between them; the right wall is unbroken.
                verticalLineToRelative(3f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-2f)
                // The inner edge spans x 9 to 19 and y 4 to 20, and the outer edge spans x 7 to 21
                // and y 1 to 23. That makes the sides 2 units thick and the top and bottom 3.
                horizontalLineToRelative(10f)
                verticalLineToRelative(16f)
                horizontalLineToRelative(-10f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(3f)
                curveToRelative(0.0016f, 0.5299f, 0.2128f, 1.0377f, 0.5875f, 1.4125f)
                curveToRelative(0.3747f, 0.3747f, 0.8825f, 0.5859f, 1.4125f, 0.5875f)
                horizontalLineToRelative(10f)
                curveToRelative(0.53f, -0.0016f, 1.0378f, -0.2128f, 1.4125f, -0.5875f)
                curveToRelative(0.3747f, -0.3748f, 0.586f, -0.8826f, 0.5875f, -1.4125f)
                verticalLineToRelative(-18f)
                curveToRelative(-0.0015f, -0.53f, -0.2128f, -1.0377f, -0.5875f, -1.4125f)
                curveToRelative(-0.3747f, -0.3747f, -0.8825f, -0.586f, -1.4125f, -0.5875f)
                close()
                // Check mark contour with its corner at (7, 16). Its long arm crosses the frame's
                // left side through that opening and is about 1.78 units wide, lying between
                // x+y=20.48 and x+y=23.
                moveTo(7.0099f, 13.47f)
                lineTo(4.4599f, 10.92f)
                lineTo(3.1899f, 12.19f)
                lineTo(6.9999f, 16f)
                lineTo(14.1899f, 8.81f)
                lineTo(12.9199f, 7.54f)
                close()
            }
        }.build().also { cachedMobileCheck = it }
    }

/**
 * Null until the first read of MobileCheck finishes building; later reads return it.
 */
private var cachedMobileCheck: ImageVector? = null
