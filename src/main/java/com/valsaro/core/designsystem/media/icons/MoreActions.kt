/*
 * Draws three filled circles of radius 2, stacked on x = 12 and centred at y 18, 12 and 6, as one
 * black path on a 24-unit viewport. The first read builds the vector and stores it in a
 * file-private variable, and later reads return that stored instance. Each circle is its own
 * closed contour of cubic segments.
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
 * MoreActions icon, built on first access and cached afterwards.
 */
public val MoreActions: ImageVector
    get() {
        // A local copy lets the null check smart-cast; the mutable top-level property itself could
        // not be smart-cast.
        val cached = cachedMoreActions
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "MoreActions",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Stroke is null, so the stroke alpha, width, cap, join and miter settings do not
            // change what is drawn; only the fill shows.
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
                // Starts at the lowest circle's bottom point. A relative move at the start of a
                // path is measured from the origin, so this is (12, 20).
                moveToRelative(12f, 20f)
                curveToRelative(-0.3956f, 0f, -0.7822f, -0.1173f, -1.1111f, -0.3371f)
                curveToRelative(-0.3289f, -0.2197f, -0.5853f, -0.5321f, -0.7367f, -0.8975f)
                curveToRelative(-0.1513f, -0.3655f, -0.1909f, -0.7676f, -0.1138f, -1.1556f)
                curveToRelative(0.0772f, -0.3879f, 0.2677f, -0.7443f, 0.5474f, -1.024f)
                // A reflective segment mirrors the previous segment's second control point to get
                // its first, so changing the curve above also reshapes this one.
                reflectiveCurveToRelative(0.6361f, -0.4702f, 1.024f, -0.5474f)
                curveToRelative(0.388f, -0.0771f, 0.7901f, -0.0375f, 1.1556f, 0.1138f)
                curveToRelative(0.3654f, 0.1514f, 0.6778f, 0.4078f, 0.8975f, 0.7367f)
                curveToRelative(0.2198f, 0.3289f, 0.3371f, 0.7155f, 0.3371f, 1.1111f)
                curveToRelative(0f, 0.5304f, -0.2107f, 1.0391f, -0.5858f, 1.4142f)
                reflectiveCurveToRelative(-0.8838f, 0.5858f, -1.4142f, 0.5858f)
                close()
                // Middle circle, centred at (12, 12). Its bottom at y 14 leaves a 2-unit gap above
                // the lowest circle's top at y 16.
                moveTo(12f, 14f)
                curveToRelative(-0.3956f, 0f, -0.7822f, -0.1173f, -1.1111f, -0.3371f)
                curveToRelative(-0.3289f, -0.2197f, -0.5853f, -0.5321f, -0.7367f, -0.8975f)
                curveToRelative(-0.1513f, -0.3655f, -0.1909f, -0.7676f, -0.1138f, -1.1556f)
                curveToRelative(0.0772f, -0.3879f, 0.2677f, -0.7443f, 0.5474f, -1.024f)
                reflectiveCurveToRelative(0.6361f, -0.4702f, 1.024f, -0.5474f)
                curveToRelative(0.388f, -0.0771f, 0.7901f, -0.0375f, 1.1556f, 0.1138f)
                curveToRelative(0.3654f, 0.1514f, 0.6778f, 0.4078f, 0.8975f, 0.7367f)
                curveToRelative(0.2198f, 0.3289f, 0.3371f, 0.7155f, 0.3371f, 1.1111f)
                curveToRelative(0f, 0.5304f, -0.2107f, 1.0391f, -0.5858f, 1.4142f)
                reflectiveCurveToRelative(-0.8838f, 0.5858f, -1.4142f, 0.5858f)
                close()
                moveTo(12f, 8f)
                curveToRelative(-0.3956f, 0f, -0.7822f, -0.1173f, -1.1111f, -0.3371f)
                // In the top circle the second segment is reflective while the fifth and tenth are
                // explicit, the reverse of the two circles below, so the circles' lines do not
                // match one for one.
                reflectiveCurveToRelative(-0.5853f, -0.5321f, -0.7367f, -0.8976f)
                curveToRelative(-0.1513f, -0.3654f, -0.1909f, -0.7676f, -0.1138f, -1.1556f)
                curveToRelative(0.0772f, -0.388f, 0.2677f, -0.7443f, 0.5474f, -1.024f)
                curveToRelative(0.2797f, -0.2797f, 0.6361f, -0.4702f, 1.024f, -0.5474f)
                curveToRelative(0.388f, -0.0772f, 0.7901f, -0.0376f, 1.1556f, 0.1138f)
                curveToRelative(0.3654f, 0.1514f, 0.6778f, 0.4077f, 0.8975f, 0.7366f)
                curveToRelative(0.2198f, 0.3289f, 0.3371f, 0.7156f, 0.3371f, 1.1111f)
                curveToRelative(0f, 0.5304f, -0.2107f, 1.0391f, -0.5858f, 1.4142f)
                curveToRelative(-0.3751f, 0.3751f, -0.8838f, 0.5858f, -1.4142f, 0.5858f)
                close()
            }
        }.build().also { cachedMoreActions = it }
    }

/**
 * Stays null until the first read of MoreActions finishes building, and holds that vector
 * afterwards.
 */
private var cachedMoreActions: ImageVector? = null
