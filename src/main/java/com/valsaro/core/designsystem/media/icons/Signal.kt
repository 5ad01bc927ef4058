/*
 * Builds a signal-strength icon of three filled bars as a cached 24 by 24 dp ImageVector. All bars
 * are 3 units wide and stand on the same baseline at y 20.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Signal: ImageVector
    get() {
        if (cachedSignal != null) {
            return cachedSignal!!
        }
        cachedSignal = Builder(
            name = "Signal", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The first relative move is measured from the origin, so this bar spans x 17 to
                // 20 and y 4 to 20, which makes it the tallest bar at 16 units.
                moveToRelative(17.0f, 4.0f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-3.0f)
                close()
                // The shortest bar spans x 5 to 8 and is 6 tall. The middle bar that follows spans
                // x 11 to 14 and is 11 tall.
                moveTo(5.0f, 14.0f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-3.0f)
                close()
                moveTo(11.0f, 9.0f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(11.0f)
                horizontalLineToRelative(-3.0f)
                close()
            }
        }.build()

        return cachedSignal!!
    }

private var cachedSignal: ImageVector? = null
