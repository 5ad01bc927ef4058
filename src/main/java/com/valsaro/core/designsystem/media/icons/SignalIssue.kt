/*
 * Builds a signal icon with a warning mark as a cached 24 by 24 dp ImageVector. One filled path
 * holds a stepped triangular wedge on the left and a separate vertical bar with a dot at the right
 * edge.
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

public val SignalIssue: ImageVector
    get() {
        if (cachedSignalIssue != null) {
            return cachedSignalIssue!!
        }
        cachedSignalIssue = Builder(
            name = "SignalIssue", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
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
                // This contour and the next both lie at x 20 to 22. The bar spans y 10 to 18 and
                // the dot spans y 20 to 22, leaving a gap of 2 units between them.
                moveToRelative(20.0f, 18.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(-8.0f)
                horizontalLineToRelative(-2.0f)
                close()
                moveTo(20.0f, 22.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(-2.0f)
                close()
                // The wedge goes (2,22) to (18,22) to (18,8) to (22,8) to (22,2), and the close
                // draws the diagonal back to (2,22). The notch between x 18 and 22 below y 8 keeps
                // the wedge clear of the warning mark.
                moveTo(2.0f, 22.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(-14.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(-6.0f)
                close()
            }
        }.build()

        return cachedSignalIssue!!
    }

private var cachedSignalIssue: ImageVector? = null
