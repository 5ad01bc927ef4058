/*
 * Builds the downward chevron icon once, caches it in this file's private variable and returns
 * that instance on every later read of chevronDown. Its 100-unit viewport is drawn at a default
 * 24dp, so one path unit is 0.24dp.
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

public val chevronDown: ImageVector
    get() {
        val existingIcon = cachedIcon
        if (existingIcon != null) {
            return existingIcon
        }
        val imageVector = ImageVector.Builder(
            name = "ChevronDown",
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
                // Traced from (50,80.26), the points are (99,31.26), (87.49,19.74), (50,57.15),
                // (12.51,19.75) and (1,31.26). Compose y grows downward, so the first point is the
                // lowest and forms the tip, and close joins the last point back to it.
                moveToRelative(50.0f, 80.26f)
                lineToRelative(49.0f, -49.0f)
                lineToRelative(-11.51f, -11.52f)
                lineToRelative(-37.49f, 37.41f)
                lineToRelative(-37.49f, -37.4f)
                lineToRelative(-11.51f, 11.51f)
                close()
            }
        }.build()

        cachedIcon = imageVector
        return imageVector
    }
