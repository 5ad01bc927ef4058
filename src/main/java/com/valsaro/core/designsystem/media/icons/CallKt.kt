/*
 * Builds the "Call" ImageVector on the first read of `call` and caches it in a private field, so
 * each later read returns the same instance. The drawing is one opaque black path over a 24 by 24
 * viewport with three closed subpaths. The two small subpaths turn the opposite way to the large
 * one and lie inside it, so under the NonZero fill rule they show as cut-outs.
 */
@file:JvmName("CallKt")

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

/**
 * Stays null until the first read of `call`, and only that getter assigns it.
 */
private var callIcon: ImageVector? = null

public val call: ImageVector
    get() {
        if (callIcon != null) {
            return callIcon!!
        }
        // A 24dp default size over a 24-unit viewport maps one path unit to one dp. At 48dp, for
        // example, the start point (6.54, 5) would draw at (13.08, 10).
        callIcon =
            Builder(
                    name = "Call",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    // The stroke is null, so no outline is drawn and the cap, join and miter
                    // values do not change the result.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = NonZero,
                    ) {
                        // Starts at (6.54, 5), goes down to (6.99, 7.59), down-left to (5.79,
                        // 8.79) and up to (5.03, 5). That is a clockwise turn, the opposite of the
                        // large subpath that encloses it.
                        moveToRelative(6.54f, 5.0f)
                        curveToRelative(0.0571f, 0.8769f, 0.208f, 1.7452f, 0.45f, 2.59f)
                        lineToRelative(-1.2f, 1.2f)
                        curveToRelative(-0.4176f, -1.2248f, -0.6732f, -2.4989f, -0.76f, -3.79f)
                        close()
                        // Goes right to (19, 17.47), down to (19, 18.96) and back to (15.2,
                        // 18.21). It also turns clockwise and lies inside the large subpath.
                        moveTo(16.4f, 17.02f)
                        curveToRelative(0.8488f, 0.2395f, 1.7201f, 0.3903f, 2.6f, 0.45f)
                        verticalLineToRelative(1.49f)
                        curveToRelative(-1.2931f, -0.0894f, -2.5699f, -0.3413f, -3.8f, -0.75f)
                        close()
                        // Traced, this goes left to (4, 3), rounds to (3, 4) and out to (20, 21)
                        // and (21, 20). It goes up to (21, 16.51), in through (16.43, 14.94) and
                        // (13.21, 17.38), across to (6.62, 10.79) and (8.82, 8.59), then up to
                        // (8.5, 4) and back to (7.5, 3). Because it ends where it began, close()
                        // adds no visible edge.
                        moveTo(7.5f, 3.0f)
                        horizontalLineToRelative(-3.5f)
                        curveToRelative(-0.2652f, 0.0f, -0.5196f, 0.1054f, -0.7071f, 0.2929f)
                        curveToRelative(-0.1875f, 0.1875f, -0.2929f, 0.4419f, -0.2929f, 0.7071f)
                        curveToRelative(0.0f, 4.5087f, 1.7911f, 8.8327f, 4.9792f, 12.0208f)
                        curveToRelative(3.1881f, 3.1881f, 7.5121f, 4.9792f, 12.0208f, 4.9792f)
                        curveToRelative(0.2652f, 0.0f, 0.5196f, -0.1054f, 0.7071f, -0.2929f)
                        reflectiveCurveToRelative(0.2929f, -0.4419f, 0.2929f, -0.7071f)
                        verticalLineToRelative(-3.49f)
                        curveToRelative(0.0f, -0.2652f, -0.1054f, -0.5196f, -0.2929f, -0.7071f)
                        reflectiveCurveToRelative(-0.4419f, -0.2929f, -0.7071f, -0.2929f)
                        curveToRelative(-1.2127f, 0.001f, -2.4179f, -0.1914f, -3.57f, -0.57f)
                        curveToRelative(-0.0993f, -0.036f, -0.2044f, -0.053f, -0.31f, -0.05f)
                        curveToRelative(-0.2653f, 0.001f, -0.5198f, 0.105f, -0.71f, 0.29f)
                        lineToRelative(-2.2f, 2.2f)
                        curveToRelative(-2.8346f, -1.4496f, -5.1404f, -3.7554f, -6.59f, -6.59f)
                        lineToRelative(2.2f, -2.2f)
                        curveToRelative(0.1322f, -0.1301f, 0.2255f, -0.2944f, 0.2697f, -0.4745f)
                        curveToRelative(0.0441f, -0.1801f, 0.0373f, -0.369f, -0.0197f, -0.5455f)
                        curveToRelative(-0.3794f, -1.1519f, -0.5718f, -2.3572f, -0.57f, -3.57f)
                        curveToRelative(0.0f, -0.2652f, -0.1054f, -0.5196f, -0.2929f, -0.7071f)
                        curveToRelative(-0.1875f, -0.1875f, -0.4419f, -0.2929f, -0.7071f, -0.2929f)
                        close()
                    }
                }
                .build()
        return callIcon!!
    }
