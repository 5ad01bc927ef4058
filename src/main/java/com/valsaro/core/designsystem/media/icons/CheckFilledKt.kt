/*
 * Builds the "CheckFilled" ImageVector on the first read of `checkFilled` and stores it in a
 * private field for every later read. The path fills a disc of radius 10 centred on (12, 12), then
 * cuts a tick out of it. The tick is wound against the disc, so the NonZero rule leaves it
 * unpainted.
 */
@file:JvmName("CheckFilledKt")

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
 * Null until the first read, and only the getter assigns it.
 */
private var checkFilledIcon: ImageVector? = null

public val checkFilled: ImageVector
    get() {
        if (checkFilledIcon != null) {
            return checkFilledIcon!!
        }
        checkFilledIcon =
            Builder(
                    name = "CheckFilled",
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
                        // Starting at (12, 22), the curves pass (2.19, 10.05), (4.93, 4.93),
                        // (15.83, 2.76) and (22, 12), then return to (12, 22). This goes clockwise
                        // around the centre.
                        moveToRelative(12.0f, 22.0f)
                        curveToRelative(-1.9778f, 0.0f, -3.9112f, -0.5865f, -5.5557f, -1.6853f)
                        reflectiveCurveToRelative(-2.9262f, -2.6606f, -3.6831f, -4.4879f)
                        curveToRelative(-0.7569f, -1.8272f, -0.9549f, -3.8379f, -0.5691f, -5.7777f)
                        curveToRelative(0.3859f, -1.9398f, 1.3383f, -3.7216f, 2.7368f, -5.1202f)
                        curveToRelative(1.3985f, -1.3985f, 3.1804f, -2.3509f, 5.1202f, -2.7368f)
                        curveToRelative(1.9398f, -0.3859f, 3.9505f, -0.1878f, 5.7777f, 0.5691f)
                        curveToRelative(1.8273f, 0.7569f, 3.3891f, 2.0386f, 4.4879f, 3.6831f)
                        reflectiveCurveToRelative(1.6853f, 3.5779f, 1.6853f, 5.5557f)
                        curveToRelative(-0.0029f, 2.6513f, -1.0574f, 5.1931f, -2.9321f, 7.0679f)
                        curveToRelative(-1.8748f, 1.8747f, -4.4166f, 2.9292f, -7.0679f, 2.9321f)
                        close()
                        // The tick polygon (6.415, 10.585), (5, 12), (10, 17), (19, 8), (17.585,
                        // 6.585), (10, 14.17) turns anticlockwise, so its area has a winding count
                        // of zero. The 1.415 offsets between its parallel edges make each arm
                        // about 2 units thick.
                        moveTo(6.415f, 10.585f)
                        lineTo(5.0f, 12.0f)
                        lineTo(10.0f, 17.0f)
                        lineTo(19.0f, 8.0f)
                        lineTo(17.585f, 6.585f)
                        lineTo(10.0f, 14.17f)
                        close()
                    }
                }
                .build()
        return checkFilledIcon!!
    }
