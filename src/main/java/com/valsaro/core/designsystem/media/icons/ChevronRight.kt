/*
 * Builds the right-pointing chevron icon once, caches it in this file's private variable and
 * returns that instance on every later read of chevronRight. Its 100-unit viewport is drawn at a
 * default 24dp, so one path unit is 0.24dp.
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

public val chevronRight: ImageVector
    get() {
        val existingIcon = cachedIcon
        if (existingIcon != null) {
            return existingIcon
        }
        val imageVector = ImageVector.Builder(
            name = "ChevronRight",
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
                // Traced from (31.26,1), the points are (19.74,12.51), (57.15,50), (19.75,87.49),
                // (31.26,99) and the tip at (80.26,50). Close runs from the tip back to the start.
                moveToRelative(31.26f, 1.0f)
                lineToRelative(-11.52f, 11.51f)
                lineToRelative(37.41f, 37.49f)
                lineToRelative(-37.4f, 37.49f)
                lineToRelative(11.51f, 11.51f)
                lineToRelative(49.0f, -49.0f)
                close()
            }
        }.build()

        cachedIcon = imageVector
        return imageVector
    }
