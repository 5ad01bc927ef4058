/*
 * Lazily builds a filled, right-pointing arrow as a Compose ImageVector on a 100 by 100 viewport
 * and caches it in a private file-level variable. The first read of arrowForward builds the path,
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

val arrowForward: ImageVector
  get() {
    if (arrowForwardIcon != null) {
      return arrowForwardIcon!!
    }
    arrowForwardIcon = Builder(name = "ArrowForward", defaultWidth = 100.0.dp, defaultHeight =
        100.0.dp, viewportWidth = 100.0f, viewportHeight = 100.0f).apply {
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Traces from (50, 1) to (41.36, 9.64), then out to (75.54, 43.88), left along the shaft
        // to x 1, down 12.25 to y 56.13, back to x 75.54, in through (41.36, 90.36) to (50, 99),
        // and up to the tip at (99, 50). Close returns to the start.
        moveToRelative(50.0f, 1.0f)
        lineToRelative(-8.64f, 8.64f)
        lineToRelative(34.18f, 34.24f)
        horizontalLineToRelative(-74.54f)
        verticalLineToRelative(12.25f)
        horizontalLineToRelative(74.54f)
        lineToRelative(-34.18f, 34.23f)
        lineToRelative(8.64f, 8.64f)
        lineToRelative(49.0f, -49.0f)
        close()
      }
    }.build()
    return arrowForwardIcon!!
  }

/**
 * Stays null until the getter first runs, and the getter is its only writer.
 */
@Suppress("ObjectPropertyName")
private var arrowForwardIcon: ImageVector? = null
