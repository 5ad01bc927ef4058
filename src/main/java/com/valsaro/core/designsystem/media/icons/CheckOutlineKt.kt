/*
 * Builds the "CheckOutline" ImageVector on the first read of `checkOutline` and caches it in a
 * private field. One black-filled path holds three closed subpaths: a tick, a circle of radius 10
 * and a circle of radius 8, both circles centred on (12, 12). Under NonZero filling, the two
 * circles are wound in opposite directions and leave a ring 2 units wide. The tick lies inside the
 * smaller circle, where the winding count would otherwise be zero, so it is painted.
 */
@file:JvmName("CheckOutlineKt")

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
 * Null until the getter first runs, and only the getter writes it.
 */
private var checkOutlineIcon: ImageVector? = null

public val checkOutline: ImageVector
    get() {
        if (checkOutlineIcon != null) {
            return checkOutlineIcon!!
        }
        // At the 24dp default size one viewport unit is one dp, so the ring is 2dp wide.
        checkOutlineIcon =
            Builder(
                    name = "CheckOutline",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = NonZero,
                    ) {
                        // Tick corners are (16.59, 7.58), (10, 14.17), (6.41, 10.59), (5, 12),
                        // (10, 17) and (18, 9). The farthest corner, (5, 12), is 7 units from the
                        // centre, so the whole tick is inside the radius-8 circle and clear of the
                        // ring.
                        moveToRelative(16.59f, 7.58f)
                        lineToRelative(-6.59f, 6.59f)
                        lineToRelative(-3.59f, -3.58f)
                        lineToRelative(-1.41f, 1.41f)
                        lineToRelative(5.0f, 5.0f)
                        lineToRelative(8.0f, -8.0f)
                        close()
                        // From the top at (12, 2), the curves pass the left side near (2.19,
                        // 13.95), reach the bottom, round the right side at (22, 12) and end
                        // within 0.0001 of the start. This turns anticlockwise on screen.
                        moveTo(12.0f, 2.0f)
                        curveToRelative(-1.9778f, 0.0f, -3.9112f, 0.5865f, -5.5557f, 1.6853f)
                        curveToRelative(-1.6445f, 1.0988f, -2.9262f, 2.6606f, -3.6831f, 4.4879f)
                        curveToRelative(-0.7569f, 1.8272f, -0.9549f, 3.8379f, -0.5691f, 5.7777f)
                        reflectiveCurveToRelative(1.3383f, 3.7216f, 2.7368f, 5.1202f)
                        curveToRelative(1.3985f, 1.3985f, 3.1804f, 2.3509f, 5.1202f, 2.7368f)
                        curveToRelative(1.9398f, 0.3858f, 3.9505f, 0.1878f, 5.7777f, -0.5691f)
                        curveToRelative(1.8273f, -0.7569f, 3.3891f, -2.0386f, 4.4879f, -3.6831f)
                        reflectiveCurveToRelative(1.6853f, -3.5779f, 1.6853f, -5.5557f)
                        curveToRelative(0.0f, -1.3132f, -0.2587f, -2.6136f, -0.7612f, -3.8268f)
                        curveToRelative(-0.5025f, -1.2133f, -1.2391f, -2.3156f, -2.1677f, -3.2442f)
                        curveToRelative(-0.9286f, -0.9286f, -2.031f, -1.6652f, -3.2443f, -2.1677f)
                        curveToRelative(-1.2132f, -0.5025f, -2.5136f, -0.7612f, -3.8268f, -0.7612f)
                        close()
                        // The radius-8 circle starts at the bottom and passes (4.15, 10.44),
                        // (10.44, 4.15) and (20, 12) on its way back to (12, 20). It turns
                        // clockwise, against the outer circle, so the count is nonzero only
                        // between the two circles.
                        moveTo(12.0f, 20.0f)
                        curveToRelative(-1.5822f, 0.0f, -3.129f, -0.4692f, -4.4446f, -1.3482f)
                        curveToRelative(-1.3156f, -0.8791f, -2.341f, -2.1285f, -2.9465f, -3.5903f)
                        reflectiveCurveToRelative(-0.7639f, -3.0704f, -0.4552f, -4.6222f)
                        curveToRelative(0.3087f, -1.5519f, 1.0706f, -2.9773f, 2.1894f, -4.0961f)
                        reflectiveCurveToRelative(2.5443f, -1.8807f, 4.0961f, -2.1894f)
                        curveToRelative(1.5518f, -0.3087f, 3.1604f, -0.1503f, 4.6222f, 0.4552f)
                        curveToRelative(1.4618f, 0.6055f, 2.7112f, 1.6309f, 3.5903f, 2.9465f)
                        curveToRelative(0.879f, 1.3156f, 1.3482f, 2.8623f, 1.3482f, 4.4446f)
                        curveToRelative(0.0f, 2.1217f, -0.8428f, 4.1566f, -2.3431f, 5.6569f)
                        curveToRelative(-1.5003f, 1.5002f, -3.5352f, 2.3431f, -5.6569f, 2.3431f)
                        close()
                    }
                }
                .build()
        return checkOutlineIcon!!
    }
