/*
 * Builds an outlined help icon on first read, caches it in a private field, and returns that
 * instance on later reads. Its single black path has four closed subpaths: a square dot, outer and
 * inner circles centred at (12, 12), and a hook. The outer circle has radius 10 and the inner one
 * radius 8. They wind in opposite directions, so NonZero fills only the band between them.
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
 * Stays null until the first read of HelpOutline, which assigns it once for reuse.
 */
private var _HelpOutline: ImageVector? = null

val HelpOutline: ImageVector
    get() {
        if (_HelpOutline != null) {
            return _HelpOutline!!
        }
        _HelpOutline = ImageVector.Builder(
            name = "HelpOutline",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so the stroke parameters have no visible effect and only the black
            // fill is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This relative move starts from the origin, so the dot covers x 11 to 13 and y 16
                // to 18, directly below the hook's stem.
                moveToRelative(11f, 18f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(-2f)
                close()

                // The outer circle starts at the top, (12, 2), and heads left. Its curve ends sum
                // to (2.76, 8.17), then the bottom, then (22, 12) on the right, making it
                // counter-clockwise on screen.
                moveTo(12f, 2f)
                curveToRelative(-1.9778f, 0f, -3.9112f, 0.5865f, -5.5557f, 1.6853f)
                curveToRelative(-1.6445f, 1.0988f, -2.9262f, 2.6606f, -3.6831f, 4.4879f)
                curveToRelative(-0.7569f, 1.8272f, -0.9549f, 3.8379f, -0.5691f, 5.7777f)
                reflectiveCurveToRelative(1.3383f, 3.7216f, 2.7368f, 5.1202f)
                curveToRelative(1.3985f, 1.3985f, 3.1804f, 2.3509f, 5.1202f, 2.7368f)
                curveToRelative(1.9398f, 0.3858f, 3.9505f, 0.1878f, 5.7777f, -0.5691f)
                curveToRelative(1.8273f, -0.7569f, 3.3891f, -2.0386f, 4.4879f, -3.6831f)
                reflectiveCurveToRelative(1.6853f, -3.5779f, 1.6853f, -5.5557f)
                curveToRelative(0f, -1.3132f, -0.2587f, -2.6136f, -0.7612f, -3.8268f)
                curveToRelative(-0.5025f, -1.2133f, -1.2391f, -2.3156f, -2.1677f, -3.2442f)
                curveToRelative(-0.9286f, -0.9286f, -2.031f, -1.6652f, -3.2443f, -2.1677f)
                curveToRelative(-1.2132f, -0.5025f, -2.5136f, -0.7612f, -3.8268f, -0.7612f)
                close()

                // The inner circle starts at the bottom, (12, 20), and also heads left, which
                // makes it clockwise on screen. That opposite turn leaves the inner area unfilled.
                moveTo(12f, 20f)
                curveToRelative(-1.5822f, 0f, -3.129f, -0.4692f, -4.4446f, -1.3482f)
                curveToRelative(-1.3156f, -0.8791f, -2.341f, -2.1285f, -2.9465f, -3.5903f)
                reflectiveCurveToRelative(-0.7639f, -3.0704f, -0.4552f, -4.6222f)
                curveToRelative(0.3087f, -1.5519f, 1.0706f, -2.9773f, 2.1894f, -4.0961f)
                reflectiveCurveToRelative(2.5443f, -1.8807f, 4.0961f, -2.1894f)
                curveToRelative(1.5518f, -0.3087f, 3.1604f, -0.1503f, 4.6222f, 0.4552f)
                curveToRelative(1.4618f, 0.6055f, 2.7112f, 1.6309f, 3.5903f, 2.9465f)
                curveToRelative(0.879f, 1.3156f, 1.3482f, 2.8623f, 1.3482f, 4.4446f)
                curveToRelative(-0.0029f, 2.1208f, -0.8467f, 4.154f, -2.3464f, 5.6536f)
                curveToRelative(-1.4996f, 1.4997f, -3.5328f, 2.3435f, -5.6536f, 2.3464f)
                close()

                // The hook runs from (12, 6) to (8, 10), steps to (10, 10), and arcs over to (14,
                // 10). The S-curve then drops to (11, 15), and the 2-unit step to (13, 15) matches
                // the stem to the dot's x range.
                moveTo(12f, 6f)
                curveToRelative(-1.0609f, 0f, -2.0783f, 0.4214f, -2.8284f, 1.1716f)
                curveToRelative(-0.7502f, 0.7502f, -1.1716f, 1.7676f, -1.1716f, 2.8284f)
                horizontalLineToRelative(2f)
                curveToRelative(0f, -0.5304f, 0.2107f, -1.0391f, 0.5858f, -1.4142f)
                curveToRelative(0.3751f, -0.3751f, 0.8838f, -0.5858f, 1.4142f, -0.5858f)
                reflectiveCurveToRelative(1.0391f, 0.2107f, 1.4142f, 0.5858f)
                curveToRelative(0.3751f, 0.3751f, 0.5858f, 0.8838f, 0.5858f, 1.4142f)
                curveToRelative(0f, 2f, -3f, 1.75f, -3f, 5f)
                horizontalLineToRelative(2f)
                curveToRelative(0f, -2.25f, 3f, -2.5f, 3f, -5f)
                curveToRelative(0f, -1.0609f, -0.4214f, -2.0783f, -1.1716f, -2.8284f)
                curveToRelative(-0.7501f, -0.7501f, -1.7675f, -1.1716f, -2.8284f, -1.1716f)
                close()
            }
        }.build()
        // The builder result was stored just above, so the non-null assertion holds here.
        return _HelpOutline!!
    }
