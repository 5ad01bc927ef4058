/*
 * Defines a lazily built, cached 24 by 24 vector drawn as one opaque black path with three closed
 * subpaths: a thin sliver, a rounded cap near the top right and a slanted bar from the top right
 * to the lower left. The getter returns cachedEdit when it is set and otherwise builds the vector
 * and stores it there.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until edit is first read; setting it back to null makes the next read rebuild the vector.
 */
var cachedEdit: ImageVector? = null

val edit: ImageVector get() {
    cachedEdit?.let { return it }
    return ImageVector
      .Builder(
        name = "Edit",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
      ).apply {
        addPath(
          pathData = PathBuilder().apply {
            // Traces (14.06, 9.02), (14.98, 9.94), (5.92, 19), (5, 19), (5, 18.08); this loop
            // winds opposite to the bar drawn last, so where they overlap the default non-zero
            // fill leaves the area empty.
            moveToRelative(14.06f, 9.02f)
            lineToRelative(0.92f, 0.92f)
            lineToRelative(-9.06f, 9.06f)
            horizontalLineToRelative(-0.92f)
            verticalLineToRelative(-0.92f)
            close()
          }.apply {
            moveTo(17.66f, 3f)
            curveToRelative(-0.2623f, 0.0011f, -0.5137f, 0.1053f, -0.7f, 0.29f)
            lineToRelative(-1.83f, 1.83f)
            lineToRelative(3.75f, 3.75f)
            lineToRelative(1.83f, -1.83f)
            curveToRelative(0.1862f, -0.1874f, 0.2908f, -0.4408f, 0.2908f, -0.705f)
            curveToRelative(0f, -0.2642f, -0.1046f, -0.5176f, -0.2908f, -0.705f)
            lineToRelative(-2.34f, -2.34f)
            curveToRelative(-0.0928f, -0.0935f, -0.2035f, -0.1674f, -0.3255f, -0.2172f)
            // The first control point mirrors the previous curve's second control about the
            // current point: (-0.3255, -0.2172) minus (-0.2035, -0.1674) gives (-0.122, -0.0498).
            reflectiveCurveToRelative(-0.2528f, -0.0746f, -0.3845f, -0.0728f)
            close()
          }.apply {
            // Bar corners are (14.06, 6.19), (3, 17.25), (3, 21), (6.75, 21) and (17.81, 9.94),
            // closing back to the start.
            moveTo(14.06f, 6.19f)
            lineTo(3f, 17.25f)
            verticalLineToRelative(3.75f)
            horizontalLineToRelative(3.75f)
            lineToRelative(11.06f, -11.06f)
            close()
          }.nodes,
          fill = SolidColor(Color(0xFF000000))
        )
      }
      .build()
      .also { cachedEdit = it }
  }
