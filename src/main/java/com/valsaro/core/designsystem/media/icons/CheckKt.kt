/*
 * Creates the "Check" ImageVector on the first read of `check`, caching it in a private field so
 * later reads return the same instance. It is a single black-filled tick polygon with no holes.
 */
@file:JvmName("CheckKt")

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
 * Null until the getter first runs.
 */
private var checkIcon: ImageVector? = null

public val check: ImageVector
    get() {
        if (checkIcon != null) {
            return checkIcon!!
        }
        checkIcon =
            Builder(
                    name = "Check",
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
                        // Relative steps from (19.18, 5) visit (8.59, 15.579), (4.42, 11.41), (3,
                        // 12.82), (8.59, 18.41) and (20.59, 6.41), then close() joins back to the
                        // start. Because this is the only subpath, its winding direction does not
                        // change what is filled.
                        moveToRelative(19.18f, 5.0f)
                        lineToRelative(-10.59f, 10.579f)
                        lineToRelative(-4.17f, -4.169f)
                        lineToRelative(-1.42f, 1.41f)
                        lineToRelative(5.59f, 5.59f)
                        lineToRelative(12.0f, -12.0f)
                        close()
                    }
                }
                .build()
        return checkIcon!!
    }
