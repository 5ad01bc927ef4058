/*
 * Lazily builds a 24 by 24 icon of two arc bands above a small wedge, all in one black path, and
 * caches it after the first read. Every subpath ends exactly at its start point, and each shape is
 * mirrored about x = 12.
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

val Wifi: ImageVector
    get() {
        if (_wifi != null) return _wifi!!

        _wifi = ImageVector.Builder(
            name = "Wifi",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                // The outer band has a lower arc from (3,11) through (12,7.2725) to (21,11) and an
                // upper arc from (23,9) back through (12,4.4476). Its control points mirror about
                // x = 12; for example, 8.6244 pairs with 15.3756.
                moveToRelative(1f, 9f)
                lineToRelative(2f, 2f)
                curveToRelative(2.3871f, -2.3867f, 5.6244f, -3.7275f, 9f, -3.7275f)
                curveToRelative(3.3756f, 0f, 6.6129f, 1.3408f, 9f, 3.7275f)
                lineToRelative(2f, -2f)
                curveToRelative(-2.9186f, -2.915f, -6.875f, -4.5524f, -11f, -4.5524f)
                curveToRelative(-4.125f, 0f, -8.0814f, 1.6373f, -11f, 4.5524f)
                close()
                // This wedge points down to (12,20). Each reflective curve mirrors the previous
                // control point, which keeps the top arc through (12,15.755) smooth.
                moveTo(9f, 17f)
                lineTo(12f, 20f)
                lineTo(15f, 17f)
                curveToRelative(-0.3936f, -0.3947f, -0.8612f, -0.7078f, -1.376f, -0.9214f)
                reflectiveCurveToRelative(-1.0666f, -0.3236f, -1.624f, -0.3236f)
                reflectiveCurveToRelative(-1.1092f, 0.11f, -1.624f, 0.3236f)
                curveToRelative(-0.5148f, 0.2136f, -0.9824f, 0.5267f, -1.376f, 0.9214f)
                close()
                // The middle band spans (5,13) to (19,13) and peaks at (12,10.1048), which leaves
                // a gap below the outer band's lower edge at (12,7.2725).
                moveTo(5f, 13f)
                lineTo(7f, 15f)
                curveToRelative(1.3265f, -1.3254f, 3.1249f, -2.0699f, 5f, -2.0699f)
                reflectiveCurveToRelative(3.6735f, 0.7445f, 5f, 2.0699f)
                lineToRelative(2f, -2f)
                curveToRelative(-1.8579f, -1.854f, -4.3753f, -2.8952f, -7f, -2.8952f)
                curveToRelative(-2.6247f, 0f, -5.1421f, 1.0412f, -7f, 2.8952f)
                close()
            }
        }.build()

        return _wifi!!
    }

private var _wifi: ImageVector? = null
