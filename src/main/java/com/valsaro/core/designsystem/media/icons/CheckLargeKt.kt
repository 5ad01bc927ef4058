/*
 * Produces the "CheckLarge" ImageVector on the first read of `checkLarge` and caches it in a
 * private field. The single filled polygon is a tick that spans nearly the whole 24-unit viewport,
 * unlike the narrower tick in `check`.
 */
@file:JvmName("CheckLargeKt")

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

/**
 * Null until the getter first runs, and only the getter sets it.
 */
private var checkLargeIcon: ImageVector? = null

public val checkLarge: ImageVector
    get() {
        if (checkLargeIcon != null) {
            return checkLargeIcon!!
        }
        checkLargeIcon =
            Builder(
                    name = "CheckLarge",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = NonZero,
                    ) {
                        // Traced: (8.7301, 12.768), (4.4581, 8.607), (0.1021, 12.768), (8.7301,
                        // 21.231), (23.8732, 6.41), (19.5542, 2.173), then back to the start. The
                        // shape therefore reaches from x = 0.1 to x = 23.87 and from y = 2.17 to y
                        // = 21.23.
                        moveToRelative(8.7301f, 12.768f)
                        lineToRelative(-4.272f, -4.161f)
                        lineToRelative(-4.356f, 4.161f)
                        lineToRelative(8.628f, 8.463f)
                        lineToRelative(15.1431f, -14.821f)
                        lineToRelative(-4.319f, -4.237f)
                        close()
                    }
                }
                .build()
        return checkLargeIcon!!
    }
