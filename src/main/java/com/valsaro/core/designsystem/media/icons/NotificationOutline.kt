/*
 * Builds a 24-unit bell vector from one black-filled path and caches it in a file-private
 * variable, which is set on the first read and returned by later ones. The path has three
 * contours: the bell's outer body, an inner contour that cuts out its hollow, and a separate half
 * disc below it.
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
 * NotificationOutline icon, built on first access and cached afterwards.
 */
public val NotificationOutline: ImageVector
    get() {
        val cached = cachedNotificationOutline
        if (cached != null) return cached
        // With a 24dp default size over a 24-unit viewport, each path unit draws as 1dp at the
        // default size.
        return ImageVector.Builder(
            name = "NotificationOutline",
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
                // The outer contour starts at the right corner of the flared base, rises along x
                // 18, crosses the top knob between x 10.5 and 13.5, then comes down along x 6.
                moveToRelative(19.2901f, 17.29f)
                lineToRelative(-1.29f, -1.29f)
                verticalLineToRelative(-5f)
                curveToRelative(0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                verticalLineToRelative(-0.68f)
                curveToRelative(0f, -0.3978f, -0.158f, -0.7794f, -0.4393f, -1.0607f)
                reflectiveCurveToRelative(-0.6629f, -0.4393f, -1.0607f, -0.4393f)
                reflectiveCurveToRelative(-0.7793f, 0.158f, -1.0606f, 0.4393f)
                curveToRelative(-0.2814f, 0.2813f, -0.4394f, 0.6628f, -0.4394f, 1.0607f)
                verticalLineToRelative(0.68f)
                curveToRelative(-2.87f, 0.68f, -4.5f, 3.24f, -4.5f, 6.32f)
                verticalLineToRelative(5f)
                lineToRelative(-1.29f, 1.29f)
                curveToRelative(-0.1404f, 0.1393f, -0.2364f, 0.3171f, -0.2758f, 0.5109f)
                curveToRelative(-0.0394f, 0.1938f, -0.0204f, 0.3949f, 0.0545f, 0.578f)
                curveToRelative(0.0749f, 0.183f, 0.2024f, 0.3397f, 0.3664f, 0.4503f)
                curveToRelative(0.164f, 0.1105f, 0.3571f, 0.17f, 0.5548f, 0.1708f)
                // Base edge at y 19, running rightward. Taken with the rest of its points, this
                // contour winds counterclockwise on screen.
                horizontalLineToRelative(13.17f)
                curveToRelative(0.1986f, 0.0012f, 0.3931f, -0.0569f, 0.5586f, -0.1667f)
                reflectiveCurveToRelative(0.2946f, -0.2664f, 0.3708f, -0.4498f)
                curveToRelative(0.0762f, -0.1835f, 0.096f, -0.3854f, 0.0569f, -0.5802f)
                curveToRelative(-0.0391f, -0.1947f, -0.1353f, -0.3734f, -0.2763f, -0.5133f)
                close()
                // The inner contour runs clockwise on screen, opposite to the outer one. Under the
                // NonZero fill their windings cancel, so the area from x 8 to 16 and y 6.5 to 17
                // stays empty. Reversing either contour would fill the bell solid.
                moveTo(16.0001f, 17f)
                horizontalLineToRelative(-8f)
                verticalLineToRelative(-6f)
                curveToRelative(0f, -2.48f, 1.51f, -4.5f, 4f, -4.5f)
                curveToRelative(2.49f, 0f, 4f, 2.02f, 4f, 4.5f)
                close()
                // Half disc between y 20 and 22, centred on x 12, which leaves a 1-unit gap below
                // the base at y 19.
                moveTo(12.0001f, 22f)
                curveToRelative(0.53f, -0.0016f, 1.0377f, -0.2128f, 1.4125f, -0.5875f)
                curveToRelative(0.3747f, -0.3748f, 0.5859f, -0.8826f, 0.5875f, -1.4125f)
                horizontalLineToRelative(-4f)
                curveToRelative(0f, 0.5304f, 0.2107f, 1.0391f, 0.5858f, 1.4142f)
                reflectiveCurveToRelative(0.8838f, 0.5858f, 1.4142f, 0.5858f)
                close()
            }
        }.build().also { cachedNotificationOutline = it }
    }

/**
 * Null until the first read of NotificationOutline completes.
 */
private var cachedNotificationOutline: ImageVector? = null
