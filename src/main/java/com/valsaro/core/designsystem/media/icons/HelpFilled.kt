/*
 * Builds a filled help icon on first read and caches it in a private field, so later reads return
 * the same ImageVector. One black path holds three closed subpaths: a disc of radius 9 centred at
 * (12, 12), a square dot 1.8 units wide, and a hook with a stem. The dot and hook lie inside the
 * disc, so under NonZero they appear as cut-outs only where they wind opposite to the disc.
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
 * Stays null until the first read of HelpFilled, which sets it once for reuse.
 */
private var _HelpFilled: ImageVector? = null

val HelpFilled: ImageVector
    get() {
        if (_HelpFilled != null) {
            return _HelpFilled!!
        }
        _HelpFilled = ImageVector.Builder(
            name = "HelpFilled",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so these stroke settings have no effect and only the fill is
            // painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The disc starts at its top, (12, 3). Summing the curve ends gives (7, 4.52),
                // then (3.69, 8.56), and later (21, 12) on the right, before the path closes near
                // (12, 3).
                moveToRelative(12f, 3f)
                curveToRelative(-1.78f, 0f, -3.5201f, 0.5278f, -5.0001f, 1.5168f)
                curveToRelative(-1.48f, 0.9889f, -2.6336f, 2.3945f, -3.3148f, 4.0391f)
                curveToRelative(-0.6812f, 1.6445f, -0.8594f, 3.4541f, -0.5121f, 5.2f)
                curveToRelative(0.3473f, 1.7458f, 1.2044f, 3.3495f, 2.4631f, 4.6082f)
                curveToRelative(1.2587f, 1.2586f, 2.8623f, 2.1158f, 4.6082f, 2.4631f)
                curveToRelative(1.7458f, 0.3472f, 3.5554f, 0.169f, 5.2f, -0.5122f)
                curveToRelative(1.6445f, -0.6812f, 3.0501f, -1.8347f, 4.039f, -3.3148f)
                curveToRelative(0.989f, -1.48f, 1.5168f, -3.2201f, 1.5168f, -5.0001f)
                curveToRelative(0f, -2.387f, -0.9482f, -4.6761f, -2.636f, -6.364f)
                curveToRelative(-1.6879f, -1.6878f, -3.977f, -2.636f, -6.364f, -2.636f)
                close()

                // The dot goes left 1.8, up 1.8 and right 1.8 from (12.9, 18.3), making a square
                // over x 11.1 to 12.9 and y 16.5 to 18.3.
                moveTo(12.9f, 18.3f)
                horizontalLineToRelative(-1.8f)
                verticalLineToRelative(-1.8f)
                horizontalLineToRelative(1.8f)
                close()

                // The hook starts with two absolute points. After the next two relative curves it
                // sits at (12.9, 14.7), and the -1.8 step makes a stem from x 11.1 to 12.9, as
                // wide as the dot.
                moveTo(14.763f, 11.325f)
                lineTo(13.95f, 12.15f)
                curveToRelative(-0.3621f, 0.3134f, -0.6457f, 0.7074f, -0.828f, 1.1502f)
                curveToRelative(-0.1824f, 0.4429f, -0.2584f, 0.9223f, -0.222f, 1.3998f)
                horizontalLineToRelative(-1.8f)
                verticalLineToRelative(-0.45f)
                curveToRelative(0.0001f, -0.9552f, 0.3775f, -1.8717f, 1.05f, -2.55f)
                lineToRelative(1.116f, -1.134f)
                curveToRelative(0.1694f, -0.1644f, 0.304f, -0.3612f, 0.3957f, -0.5787f)
                curveToRelative(0.0917f, -0.2175f, 0.1388f, -0.4512f, 0.1383f, -0.6873f)
                curveToRelative(0f, -0.4774f, -0.1896f, -0.9352f, -0.5272f, -1.2728f)
                curveToRelative(-0.3376f, -0.3376f, -0.7954f, -0.5272f, -1.2728f, -0.5272f)
                // Mirroring the previous control point keeps the top arc of the hook smooth at
                // this joint.
                reflectiveCurveToRelative(-0.9352f, 0.1896f, -1.2728f, 0.5272f)
                curveToRelative(-0.3376f, 0.3376f, -0.5272f, 0.7954f, -0.5272f, 1.2728f)
                horizontalLineToRelative(-1.8f)
                curveToRelative(0f, -0.4728f, 0.0931f, -0.9409f, 0.274f, -1.3777f)
                curveToRelative(0.1809f, -0.4368f, 0.4461f, -0.8336f, 0.7804f, -1.1679f)
                curveToRelative(0.3343f, -0.3343f, 0.7312f, -0.5995f, 1.1679f, -0.7804f)
                curveToRelative(0.4368f, -0.1809f, 0.9049f, -0.274f, 1.3777f, -0.274f)
                reflectiveCurveToRelative(0.9409f, 0.0931f, 1.3777f, 0.274f)
                curveToRelative(0.4367f, 0.1809f, 0.8336f, 0.4461f, 1.1679f, 0.7804f)
                curveToRelative(0.3343f, 0.3343f, 0.5995f, 0.7311f, 0.7804f, 1.1679f)
                reflectiveCurveToRelative(0.274f, 0.9049f, 0.274f, 1.3777f)
                curveToRelative(0.0005f, 0.7593f, -0.3006f, 1.4877f, -0.837f, 2.025f)
                close()
            }
        }.build()
        // The builder result was stored just above, so the assertion cannot see null here.
        return _HelpFilled!!
    }
