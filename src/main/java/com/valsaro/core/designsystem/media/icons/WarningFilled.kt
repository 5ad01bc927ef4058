/*
 * Lazily builds a 24 by 24 filled triangle with two small rectangles cut out of it. The getter
 * creates the ImageVector on first read, keeps it in the private field and returns that same
 * instance afterwards.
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

val WarningFilled: ImageVector
    get() {
        if (_warningFilled != null) return _warningFilled!!

        _warningFilled = ImageVector.Builder(
            name = "WarningFilled",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                // This move is relative to the origin, so it starts at (23,22), and the outline
                // runs to (1,22) and then to the apex (12,3).
                moveToRelative(23f, 22f)
                horizontalLineToRelative(-22f)
                lineToRelative(11f, -19f)
                close()
                // Both rectangles (x 11 to 13, y 17 to 19 and y 11 to 15) wind opposite to the
                // triangle, so under NonZero their winding cancels and they stay unfilled;
                // reversing their point order would paint them solid.
                moveTo(11f, 17f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-2f)
                close()
                moveTo(11f, 11f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-4f)
                close()
            }
        }.build()

        return _warningFilled!!
    }

private var _warningFilled: ImageVector? = null
