/*
 * Lazily builds a filled, left-pointing arrow as a Compose ImageVector on a 100 by 100 viewport
 * and caches it in a private file-level variable. The first read of arrowBackward builds the path,
 * and later reads return that same object.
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

val arrowBackward: ImageVector
  get() {
    if (arrowBackwardIcon != null) {
      return arrowBackwardIcon!!
    }
    arrowBackwardIcon = Builder(name = "ArrowBackward", defaultWidth = 100.0.dp, defaultHeight =
        100.0.dp, viewportWidth = 100.0f, viewportHeight = 100.0f).apply {
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Traces from the tip at (1, 50) to (50, 99), then in to (24.46, 56.12), along the shaft
        // to x 99, up 12.24 to y 43.88, back to x 24.46, and out through (58.64, 9.64) to (50, 1).
        // Close returns to the tip.
        moveToRelative(1.0f, 50.0f)
        lineToRelative(49.0f, 49.0f)
        lineToRelative(8.64f, -8.64f)
        lineToRelative(-34.18f, -34.24f)
        horizontalLineToRelative(74.54f)
        verticalLineToRelative(-12.24f)
        horizontalLineToRelative(-74.54f)
        lineToRelative(34.18f, -34.24f)
        lineToRelative(-8.64f, -8.64f)
        close()
      }
    }.build()
    return arrowBackwardIcon!!
  }

/**
 * Stays null until the getter first runs, and the getter is its only writer.
 */
@Suppress("ObjectPropertyName")
private var arrowBackwardIcon: ImageVector? = null
