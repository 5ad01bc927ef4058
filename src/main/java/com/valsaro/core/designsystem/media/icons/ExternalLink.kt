/*
 * Defines a lazily built, cached 24 by 24 vector drawn as one opaque black path: a square frame
 * with rounded outer corners that is open at the top right, plus a diagonal arrow pointing into
 * that gap. The getter checks cachedExternalLink first and otherwise builds the vector and stores
 * it there.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until externalLink is first read; assigning it replaces what the getter returns.
 */
var cachedExternalLink: ImageVector? = null

val externalLink: ImageVector get() {
    cachedExternalLink?.let { return it }
    return ImageVector
      .Builder(
        name = "ExternalLink",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
      ).apply {
        addPath(
          pathData = PathBuilder().apply {
            // Frame 2 units thick: the inner edge runs (19, 19), (5, 19), (5, 5), (12, 5), and the
            // outer edge runs from (12, 3) around rounded corners to (21, 19) and up to (21, 12).
            // The gap covers x 12 to 21 and y 3 to 12.
            moveToRelative(19f, 19f)
            horizontalLineToRelative(-14f)
            verticalLineToRelative(-14f)
            horizontalLineToRelative(7f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(-7f)
            curveToRelative(-0.5304f, 0f, -1.0391f, 0.2107f, -1.4142f, 0.5858f)
            curveToRelative(-0.3751f, 0.3751f, -0.5858f, 0.8838f, -0.5858f, 1.4142f)
            verticalLineToRelative(14f)
            curveToRelative(0f, 0.5304f, 0.2107f, 1.0391f, 0.5858f, 1.4142f)
            curveToRelative(0.3751f, 0.3751f, 0.8838f, 0.5858f, 1.4142f, 0.5858f)
            horizontalLineToRelative(14f)
            curveToRelative(0.5299f, -0.0016f, 1.0377f, -0.2128f, 1.4125f, -0.5875f)
            curveToRelative(0.3747f, -0.3748f, 0.5859f, -0.8826f, 0.5875f, -1.4125f)
            verticalLineToRelative(-7f)
            horizontalLineToRelative(-2f)
            close()
          }.apply {
            // Arrow head along the top and right edges from (14, 3) to (21, 10); the shaft is a
            // strip about 1.41 units wide, running from (17.59, 5) and (19, 6.41) down to (7.76,
            // 14.83) and (9.17, 16.24).
            moveTo(14f, 3f)
            verticalLineToRelative(2f)
            horizontalLineToRelative(3.59f)
            lineToRelative(-9.83f, 9.83f)
            lineToRelative(1.41f, 1.41f)
            lineToRelative(9.83f, -9.83f)
            verticalLineToRelative(3.59f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(-7f)
            close()
          }.nodes,
          fill = SolidColor(Color(0xFF000000))
        )
      }
      .build()
      .also { cachedExternalLink = it }
  }
