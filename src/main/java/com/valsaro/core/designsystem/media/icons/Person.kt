/*
 * Builds a 24 by 24 filled icon, a circle above a rounded base, on the first read of Person. It
 * caches the result in a private backing field so later reads return the same vector.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Person: ImageVector
    get() {
        if (_person != null) {
            return _person!!
        }
        _person = Builder(name = "Person", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero) {
                // From (12, 12), one curve and three reflective curves pass through (17, 7), (12,
                // 2) and (7, 7), tracing a circle of radius 5 centred on (12, 7).
                moveToRelative(12.0f, 12.0f)
                curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                reflectiveCurveToRelative(-5.0f, 2.24f, -5.0f, 5.0f)
                reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                close()
                // Base outline: it curves from (12, 14.5) out to (2, 19.5), runs down to y 22,
                // across to x 22 and back up, leaving a 2.5-unit gap under the circle.
                moveTo(12.0f, 14.5f)
                curveToRelative(-3.34f, 0.0f, -10.0f, 1.68f, -10.0f, 5.0f)
                verticalLineToRelative(2.5f)
                horizontalLineToRelative(20.0f)
                verticalLineToRelative(-2.5f)
                curveToRelative(0.0f, -3.32f, -6.66f, -5.0f, -10.0f, -5.0f)
                close()
            }
        }
        .build()
        return _person!!
    }

private var _person: ImageVector? = null
