/*
 * Lazily builds a filled calendar glyph as a 24 by 24 Compose ImageVector and caches it in a
 * private file-level variable. One path holds five sub-paths: the rounded outer body with two top
 * tabs, a rectangular window, and three small squares. They rely on NonZero winding, so the
 * direction each one is traced decides whether it fills or cuts a hole.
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

val calendar: ImageVector
  get() {
    if (calendarIcon != null) {
      return calendarIcon!!
    }
    calendarIcon = Builder(name = "Calendar Icon", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // The outline covers about x 3 to 21 and y 4 to 22, with corners rounded by radius 2. The
        // two tabs rise to y 2 at x 6 to 8 and x 16 to 18.
        moveToRelative(19.0f, 22.0f)
        horizontalLineToRelative(-14.0f)
        curveToRelative(-0.5304f, 0.0f, -1.0391f, -0.2107f, -1.4142f, -0.5858f)
        curveToRelative(-0.3751f, -0.3751f, -0.5858f, -0.8838f, -0.5858f, -1.4142f)
        lineToRelative(0.01f, -14.0f)
        curveToRelative(-0.0f, -0.5287f, 0.2093f, -1.0359f, 0.5822f, -1.4107f)
        curveToRelative(0.3729f, -0.3748f, 0.8791f, -0.5867f, 1.4078f, -0.5893f)
        horizontalLineToRelative(1.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(8.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(1.0f)
        curveToRelative(0.5304f, 0.0f, 1.0391f, 0.2107f, 1.4142f, 0.5858f)
        curveToRelative(0.3751f, 0.3751f, 0.5858f, 0.8838f, 0.5858f, 1.4142f)
        verticalLineToRelative(14.0f)
        curveToRelative(0.0f, 0.5304f, -0.2107f, 1.0391f, -0.5858f, 1.4142f)
        reflectiveCurveToRelative(-0.8838f, 0.5858f, -1.4142f, 0.5858f)
        close()
        // This sub-path is absolute: a rectangle from (5, 9) to (19, 20). It runs down, right, up
        // and left, opposite to the outer outline, so under NonZero the windings cancel and the
        // area becomes a hole.
        moveTo(5.0f, 9.0f)
        verticalLineToRelative(11.0f)
        horizontalLineToRelative(14.0f)
        verticalLineToRelative(-11.0f)
        close()
        // Each 2 by 2 square runs left, up, right and down, the same way as the outline. Inside
        // the hole, the winding goes back to 1, so the square draws as a filled dot at y 11 to 13.
        moveTo(17.0f, 13.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        close()
        moveTo(13.0f, 13.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        close()
        moveTo(9.0f, 13.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        close()
      }
    }.build()
    return calendarIcon!!
  }

/**
 * Stays null until the getter first runs, and the getter is its only writer.
 */
@Suppress("ObjectPropertyName")
private var calendarIcon: ImageVector? = null
