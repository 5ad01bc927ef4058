/*
 * Builds a 24dp shield-and-check vector icon on the first read of checkSecurity, stores it in this
 * file's cache and returns that same ImageVector on every later read. One filled path holds three
 * subpaths: an outer shield, an inner shield traced in the opposite direction, and a check mark.
 * Under NonZero filling, the opposite direction makes the inner shield a hole, which leaves an
 * outline, and the check mark sits filled inside that hole.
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

/**
 * This is private at top level, so it is visible only in this file and does not clash with the
 * same name in the other icon files. It stays null until the getter first runs.
 */
@Suppress("ObjectPropertyName")
private var cachedIcon: ImageVector? = null

public val checkSecurity: ImageVector
    get() {
        val existingIcon = cachedIcon
        if (existingIcon != null) {
            return existingIcon
        }
        val imageVector = ImageVector.Builder(
            name = "CheckSecurity",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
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
                // This command is the first in the path, so relative means relative to the origin:
                // the point is (12,1). The outline runs left to (3,5), down to (3,11), curves to
                // (12,23) and then up to (21,11), rises to (21,5) and closes back at the top.
                moveToRelative(12.0f, 1.0f)
                lineToRelative(-9.0f, 4.0f)
                verticalLineToRelative(6.0f)
                curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                verticalLineToRelative(-6.0f)
                close()

                // From (19,11) the inner shield curves down to (12,20.93) and up to (5,11), rises
                // to (5,6.3), meets (12,3.19) and drops to (19,6.3). This is the reverse direction
                // of the outer shield.
                moveTo(19.0f, 11.0f)
                curveToRelative(0.0103f, 2.1775f, -0.6584f, 4.304f, -1.913f, 6.0838f)
                curveToRelative(-1.2546f, 1.7797f, -3.0327f, 3.1241f, -5.087f, 3.8462f)
                curveToRelative(-2.0543f, -0.7221f, -3.8324f, -2.0665f, -5.087f, -3.8462f)
                curveToRelative(-1.2546f, -1.7798f, -1.9233f, -3.9063f, -1.913f, -6.0838f)
                verticalLineToRelative(-4.7f)
                lineToRelative(7.0f, -3.11f)
                lineToRelative(7.0f, 3.11f)
                close()

                moveTo(7.41f, 11.59f)
                lineTo(6.0f, 13.0f)
                lineTo(10.0f, 17.0f)
                lineTo(18.0f, 9.0f)
                lineTo(16.59f, 7.58f)
                lineTo(10.0f, 14.17f)
                close()
            }
        }.build()

        cachedIcon = imageVector
        return imageVector
    }
