/*
 * Builds a 24-unit vector from one black-filled path and caches it in a file-private variable; the
 * getter fills it on the first read and returns it on later reads. The path has four contours: a
 * diagonal bar, a small cap past the bar's upper end, a bell outline whose upper-right shoulder is
 * cut away where the bar passes, and a half disc under the bell. Gaps in their coordinates keep
 * these pieces apart.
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
 * NotificationEdit icon, built on first access and cached afterwards.
 */
public val NotificationEdit: ImageVector
    get() {
        val cached = cachedNotificationEdit
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "NotificationEdit",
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
                // The bar's long edges lie on x+y=23.83 and x+y=27.37, and the bell's cut edges
                // lie on x+y=21 and x+y=30.2. That leaves about 2 units of clearance on each side
                // of the bar.
                moveToRelative(17.58f, 6.25f)
                lineToRelative(1.77f, 1.77f)
                lineToRelative(-4.98f, 4.98f)
                horizontalLineToRelative(-1.77f)
                verticalLineToRelative(-1.77f)
                close()
                // Cap contour. Its lower edge lies on x−y=12.63 against the bar's x−y=11.33, a gap
                // of about 0.92 units.
                moveTo(20.85f, 5.81f)
                lineTo(19.79f, 4.75f)
                // These curves round the cap's upper-left corner. The reflective curve mirrors the
                // previous control point, so editing the curve before it reshapes it as well.
                curveToRelative(-0.0465f, -0.0469f, -0.1018f, -0.0841f, -0.1627f, -0.1094f)
                curveToRelative(-0.0609f, -0.0254f, -0.1263f, -0.0384f, -0.1923f, -0.0384f)
                reflectiveCurveToRelative(-0.1314f, 0.0131f, -0.1923f, 0.0384f)
                curveToRelative(-0.0609f, 0.0254f, -0.1162f, 0.0626f, -0.1627f, 0.1094f)
                lineToRelative(-0.85f, 0.85f)
                lineToRelative(1.77f, 1.77f)
                lineToRelative(0.85f, -0.85f)
                curveToRelative(0.0469f, -0.0465f, 0.0841f, -0.1018f, 0.1094f, -0.1627f)
                curveToRelative(0.0254f, -0.0609f, 0.0385f, -0.1263f, 0.0385f, -0.1923f)
                reflectiveCurveToRelative(-0.0131f, -0.1314f, -0.0385f, -0.1923f)
                curveToRelative(-0.0253f, -0.0609f, -0.0625f, -0.1162f, -0.1094f, -0.1627f)
                close()
                // The bell is traced as one loop, outer edge first and inner edge on the way back,
                // so its hollow needs no separate contour.
                moveTo(18f, 12.2f)
                verticalLineToRelative(4.8f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(-16f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-7f)
                curveToRelative(-0.0001f, -1.3291f, 0.442f, -2.6205f, 1.2568f, -3.6706f)
                reflectiveCurveToRelative(1.9558f, -1.7993f, 3.2432f, -2.1294f)
                verticalLineToRelative(-0.7f)
                curveToRelative(0f, -0.3978f, 0.158f, -0.7794f, 0.4393f, -1.0607f)
                reflectiveCurveToRelative(0.6629f, -0.4393f, 1.0607f, -0.4393f)
                reflectiveCurveToRelative(0.7794f, 0.158f, 1.0607f, 0.4393f)
                reflectiveCurveToRelative(0.4393f, 0.6628f, 0.4393f, 1.0607f)
                verticalLineToRelative(0.7f)
                curveToRelative(0.8039f, 0.2071f, 1.5564f, 0.5782f, 2.21f, 1.09f)
                // Notch along x+y=21. Together with the closing edge from (16, 14.2) back to (18,
                // 12.2), it cuts the shoulder away around the bar.
                lineToRelative(-1.43f, 1.43f)
                curveToRelative(-0.6656f, -0.4734f, -1.4633f, -0.7253f, -2.28f, -0.72f)
                curveToRelative(-1.0609f, 0f, -2.0783f, 0.4214f, -2.8284f, 1.1716f)
                curveToRelative(-0.7501f, 0.7502f, -1.1716f, 1.7676f, -1.1716f, 2.8284f)
                verticalLineToRelative(7f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(-2.8f)
                close()
                // Half disc of radius 2 centred at (12, 20), 1 unit below the bell's base at y 19.
                moveTo(10f, 20f)
                horizontalLineToRelative(4f)
                curveToRelative(0f, 0.5304f, -0.2107f, 1.0391f, -0.5858f, 1.4142f)
                reflectiveCurveToRelative(-0.8838f, 0.5858f, -1.4142f, 0.5858f)
                reflectiveCurveToRelative(-1.0391f, -0.2107f, -1.4142f, -0.5858f)
                reflectiveCurveToRelative(-0.5858f, -0.8838f, -0.5858f, -1.4142f)
                close()
            }
        }.build().also { cachedNotificationEdit = it }
    }

/**
 * Set by the first read of NotificationEdit; null before that.
 */
private var cachedNotificationEdit: ImageVector? = null
