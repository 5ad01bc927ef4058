/*
 * Builds the upward chevron icon once, caches it in this file's private variable and returns that
 * instance on every later read of chevronUp. Its 100-unit viewport is drawn at a default 24dp, so
 * one path unit is 0.24dp.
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

@Suppress("ObjectPropertyName")
private var cachedIcon: ImageVector? = null

public val chevronUp: ImageVector
    get() {
        val existingIcon = cachedIcon
        if (existingIcon != null) {
            return existingIcon
        }
        val imageVector = ImageVector.Builder(
            name = "ChevronUp",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 100.0f,
            viewportHeight = 100.0f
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
                // Traced from (1,68.74), the points are (12.51,80.25), (50,42.85), (87.49,80.25),
                // (99,68.74) and the tip at (50,19.74). The tip has the smallest y, which is the
                // top because Compose y grows downward.
                moveToRelative(1.0f, 68.74f)
                lineToRelative(11.51f, 11.51f)
                lineToRelative(37.49f, -37.4f)
                lineToRelative(37.49f, 37.4f)
                lineToRelative(11.51f, -11.51f)
                lineToRelative(-49.0f, -49.0f)
                close()
            }
        }.build()

        cachedIcon = imageVector
        return imageVector
    }
