/*
 * Supplies a black rounded tall rectangle with two rectangular openings. It is built when Contact
 * is first read and cached in _contact. The outer outline runs clockwise on screen while both
 * openings run counter-clockwise, so the NonZero fill leaves the openings empty.
 */
@file:JvmName("ContactKt")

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

public val Contact: ImageVector
    get() {
        if (_contact != null) {
            return _contact!!
        }
        _contact = Builder(name = "Contact", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer body: starting at (15.98, 23.02), the edges and corner curves enclose x
                // 5.02 to 18.98 and y 0.98 to 23.02. Each group of corner curves adds up to 3
                // units on both axes; for example, the bottom-left four sum to (-3, -3), so the
                // corners have radius 3.
                moveToRelative(15.9839f, 23.015f)
                horizontalLineToRelative(-7.968f)
                curveToRelative(-0.3936f, 0.0029f, -0.7836f, -0.0746f, -1.1462f, -0.2276f)
                curveToRelative(-0.3626f, -0.153f, -0.6902f, -0.3784f, -0.9628f, -0.6624f)
                curveToRelative(-0.284f, -0.2728f, -0.5094f, -0.6006f, -0.6626f, -0.9633f)
                curveToRelative(-0.1532f, -0.3628f, -0.2309f, -0.7529f, -0.2284f, -1.1467f)
                verticalLineToRelative(-16.031f)
                curveToRelative(-0.0029f, -0.3937f, 0.0747f, -0.7838f, 0.2279f, -1.1464f)
                curveToRelative(0.1532f, -0.3626f, 0.3788f, -0.6902f, 0.6631f, -0.9626f)
                curveToRelative(0.2724f, -0.2842f, 0.5999f, -0.5099f, 0.9626f, -0.6631f)
                reflectiveCurveToRelative(0.7527f, -0.2308f, 1.1464f, -0.2279f)
                horizontalLineToRelative(7.969f)
                curveToRelative(0.3939f, -0.0029f, 0.7842f, 0.0746f, 1.147f, 0.2278f)
                reflectiveCurveToRelative(0.6905f, 0.3789f, 0.963f, 0.6632f)
                curveToRelative(0.2841f, 0.2725f, 0.5096f, 0.6f, 0.6626f, 0.9627f)
                reflectiveCurveToRelative(0.2304f, 0.7527f, 0.2274f, 1.1463f)
                verticalLineToRelative(16.031f)
                curveToRelative(-0.0106f, 0.7923f, -0.33f, 1.5493f, -0.8904f, 2.1096f)
                curveToRelative(-0.5603f, 0.5603f, -1.3172f, 0.8798f, -2.1096f, 0.8904f)
                close()
                // Slot near the bottom, 4.03 wide and 0.99 tall, running from y 20.02 down to 21
                // inside the body's bottom margin.
                moveTo(9.9839f, 20.015f)
                verticalLineToRelative(0.985f)
                horizontalLineToRelative(4.032f)
                verticalLineToRelative(-0.985f)
                close()
                // Largest opening, 10.5 by 14.02 from (6.75, 3.98). It leaves side walls about
                // 1.73 wide (6.75 minus 5.02) and ends about 2 units above the slot.
                moveTo(6.7499f, 3.984f)
                verticalLineToRelative(14.015f)
                horizontalLineToRelative(10.5f)
                verticalLineToRelative(-14.015f)
                close()
            }
        }.build()
        return _contact!!
    }

private var _contact: ImageVector? = null
