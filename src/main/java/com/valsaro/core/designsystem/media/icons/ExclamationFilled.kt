/*
 * Defines a lazily built, cached 24 by 24 vector drawn as one opaque black path: a solid disc
 * about 10 units in radius with a bar and a square cut out of it. The getter returns
 * cachedExclamationFilled when it is set and otherwise builds the vector and stores it there. Both
 * cut-outs wind opposite to the disc, so the default non-zero fill leaves them empty.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until exclamationFilled is first read; setting it back to null forces a rebuild.
 */
var cachedExclamationFilled: ImageVector? = null

val exclamationFilled: ImageVector get() {
    cachedExclamationFilled?.let { return it }
    return ImageVector
      .Builder(
        name = "ExclamationFilled",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
      ).apply {
        addPath(
          pathData = PathBuilder().apply {
            // Same outer boundary as the ring icon's outer edge, but with no inner loop, so the
            // whole disc is filled.
            moveToRelative(11.99f, 22f)
            curveToRelative(-1.9774f, -0.002f, -3.9098f, -0.5901f, -5.553f, -1.6902f)
            curveToRelative(-1.6432f, -1.1f, -2.9233f, -2.6625f, -3.6787f, -4.4899f)
            curveToRelative(-0.7553f, -1.8274f, -0.952f, -3.8378f, -0.565f, -5.7769f)
            curveToRelative(0.387f, -1.9392f, 1.3402f, -3.7201f, 2.7391f, -5.1176f)
            curveToRelative(1.3989f, -1.3975f, 3.1808f, -2.3489f, 5.1203f, -2.734f)
            curveToRelative(1.9395f, -0.385f, 3.9497f, -0.1864f, 5.7763f, 0.5707f)
            curveToRelative(1.8267f, 0.7572f, 3.3879f, 2.0389f, 4.4863f, 3.6832f)
            curveToRelative(1.0984f, 1.6443f, 1.6846f, 3.5773f, 1.6846f, 5.5547f)
            curveToRelative(-0.0016f, 2.6534f, -1.057f, 5.1975f, -2.9342f, 7.0728f)
            curveToRelative(-1.8772f, 1.8754f, -4.4224f, 2.9283f, -7.0758f, 2.9272f)
            close()
          }.apply {
            // Square from x 11 to 13 and y 15 to 17, traced down, right, then up, which is
            // opposite to the disc, so it stays unfilled.
            moveTo(11f, 15f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(-2f)
            close()
          }.apply {
            // Bar from x 11 to 13 and y 7 to 13, with the same reversed winding as the square.
            moveTo(11f, 7f)
            verticalLineToRelative(6f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(-6f)
            close()
          }.nodes,
          fill = SolidColor(Color(0xFF000000))
        )
      }
      .build()
      .also { cachedExclamationFilled = it }
  }
