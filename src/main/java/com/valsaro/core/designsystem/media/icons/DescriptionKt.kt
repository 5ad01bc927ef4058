/*
 * Supplies a black page outline with a cut corner and two text bars, built on the first read of
 * Description and cached in _description. The outer outline runs counter-clockwise on screen and
 * the inner cut-out clockwise, so NonZero leaves a hollow frame. The two clockwise bars inside add
 * winding back and so are filled.
 */
@file:JvmName("DescriptionKt")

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

public val Description: ImageVector
    get() {
        if (_description != null) {
            return _description!!
        }
        _description = Builder(name = "Description", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The relative move starts from the origin, so it lands at (8, 16). This bar and
                // the next are each 8 by 2, at y 16 to 18 and y 12 to 14.
                moveToRelative(8.0f, 16.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-8.0f)
                close()
                moveTo(8.0f, 12.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-8.0f)
                close()
                // Page edge from (14, 2) round the left and bottom corners to (20.01, 8). close()
                // then draws the straight diagonal back to (14, 2), which forms the cut corner.
                moveTo(14.0f, 2.0f)
                horizontalLineToRelative(-8.0f)
                curveToRelative(-0.53f, 0.0016f, -1.0377f, 0.2128f, -1.4125f, 0.5875f)
                curveToRelative(-0.3747f, 0.3747f, -0.586f, 0.8825f, -0.5875f, 1.4125f)
                verticalLineToRelative(16.0f)
                curveToRelative(-0.0f, 0.5287f, 0.2093f, 1.0359f, 0.5822f, 1.4107f)
                curveToRelative(0.3729f, 0.3748f, 0.8791f, 0.5867f, 1.4078f, 0.5893f)
                horizontalLineToRelative(12.01f)
                curveToRelative(0.5299f, -0.0016f, 1.0377f, -0.2128f, 1.4125f, -0.5875f)
                curveToRelative(0.3747f, -0.3748f, 0.5859f, -0.8826f, 0.5875f, -1.4125f)
                verticalLineToRelative(-12.0f)
                close()
                // Inner cut-out, x 6 to 18 and y 4 to 20. A notch through (13, 4), (13, 9) and
                // (18, 9) follows the diagonal, so the frame stays filled along the cut corner.
                moveTo(18.0f, 20.0f)
                horizontalLineToRelative(-12.0f)
                verticalLineToRelative(-16.0f)
                horizontalLineToRelative(7.0f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(5.0f)
                close()
            }
        }.build()
        return _description!!
    }

private var _description: ImageVector? = null
