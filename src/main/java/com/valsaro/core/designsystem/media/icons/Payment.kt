/*
 * Builds a 24 by 24 icon the first time Payment is read and caches it in a private backing field
 * for later reads. Its one NonZero-filled path holds four subpaths: a rounded frame, a hole cut
 * out by reverse winding, a circle filled again inside that hole, and an L-shaped band outside the
 * frame.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Payment: ImageVector
    get() {
        if (_payment != null) {
            return _payment!!
        }
        _payment = Builder(name = "Payment", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero) {
                // Outer outline starting from (19, 14). Each curve pair rounds a corner of radius
                // 2, giving a rectangle from x 1 to 19 and y 4 to 16.
                moveToRelative(19.0f, 14.0f)
                verticalLineToRelative(-8.0f)
                curveToRelative(-0.0016f, -0.53f, -0.2128f, -1.0377f, -0.5875f, -1.4125f)
                curveToRelative(-0.3748f, -0.3747f, -0.8826f, -0.586f, -1.4125f, -0.5875f)
                horizontalLineToRelative(-14.0f)
                curveToRelative(-0.53f, 0.0016f, -1.0377f, 0.2128f, -1.4125f, 0.5875f)
                curveToRelative(-0.3747f, 0.3747f, -0.586f, 0.8825f, -0.5875f, 1.4125f)
                verticalLineToRelative(8.0f)
                curveToRelative(0.0016f, 0.5299f, 0.2128f, 1.0377f, 0.5875f, 1.4125f)
                curveToRelative(0.3747f, 0.3747f, 0.8825f, 0.5859f, 1.4125f, 0.5875f)
                horizontalLineToRelative(14.0f)
                curveToRelative(0.5299f, -0.0016f, 1.0377f, -0.2128f, 1.4125f, -0.5875f)
                curveToRelative(0.3747f, -0.3748f, 0.5859f, -0.8826f, 0.5875f, -1.4125f)
                close()
                // Inner rectangle spanning x 3 to 17 and y 6 to 14. It is wound opposite to the
                // outer one, so under NonZero their windings cancel and only a 2-unit border stays
                // filled.
                moveTo(17.0f, 14.0f)
                horizontalLineToRelative(-14.0f)
                verticalLineToRelative(-8.0f)
                horizontalLineToRelative(14.0f)
                close()
                // Circle of radius 3 centred on (10, 10), starting at (10, 7). It turns the same
                // way as the outer outline, so its winding is nonzero again inside the hole and it
                // is filled.
                moveTo(10.0f, 7.0f)
                curveToRelative(-0.5933f, 0.0f, -1.1734f, 0.176f, -1.6667f, 0.5056f)
                curveToRelative(-0.4933f, 0.3297f, -0.8779f, 0.7982f, -1.1049f, 1.3464f)
                reflectiveCurveToRelative(-0.2865f, 1.1514f, -0.1707f, 1.7334f)
                curveToRelative(0.1158f, 0.5819f, 0.4015f, 1.1165f, 0.821f, 1.536f)
                curveToRelative(0.4196f, 0.4196f, 0.9541f, 0.7053f, 1.536f, 0.8211f)
                curveToRelative(0.5819f, 0.1157f, 1.1852f, 0.0563f, 1.7334f, -0.1708f)
                curveToRelative(0.5481f, -0.227f, 1.0167f, -0.6115f, 1.3463f, -1.1049f)
                curveToRelative(0.3297f, -0.4933f, 0.5056f, -1.0734f, 0.5056f, -1.6667f)
                curveToRelative(0.0f, -0.7957f, -0.3161f, -1.5587f, -0.8787f, -2.1213f)
                reflectiveCurveToRelative(-1.3257f, -0.8787f, -2.1213f, -0.8787f)
                close()
                // Band running from (23, 7) down to (23, 18), round a corner to (21, 20), left to
                // x 4, up 2, back to (21, 18) and up to (21, 7), staying clear of the frame.
                moveTo(23.0f, 7.0f)
                verticalLineToRelative(11.0f)
                curveToRelative(-0.0016f, 0.5299f, -0.2128f, 1.0377f, -0.5875f, 1.4125f)
                curveToRelative(-0.3748f, 0.3747f, -0.8826f, 0.5859f, -1.4125f, 0.5875f)
                horizontalLineToRelative(-17.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(17.0f)
                verticalLineToRelative(-11.0f)
                close()
            }
        }
        .build()
        return _payment!!
    }

private var _payment: ImageVector? = null
