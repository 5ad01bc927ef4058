/*
 * Supplies a black card outline with one stripe across it, built on the first read of CreditCard
 * and cached in _creditCard. One path holds a clockwise rounded rectangle and two
 * counter-clockwise rectangles. Under the NonZero rule the two inner rectangles become gaps, and
 * the band left between them forms the stripe.
 */
@file:JvmName("CreditCardKt")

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

public val CreditCard: ImageVector
    get() {
        if (_creditCard != null) {
            return _creditCard!!
        }
        _creditCard = Builder(name = "CreditCard", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Card edge from (20.02, 20.02): the straight runs and four-curve corners enclose
                // x 2.02 to 21.98 and y 3.98 to 20.02. The bottom-left curves sum to (-1.97,
                // -2.02), so each corner turns through about 2 units.
                moveToRelative(20.016f, 20.015f)
                horizontalLineToRelative(-16.0319f)
                curveToRelative(-0.2623f, 0.006f, -0.5229f, -0.043f, -0.7651f, -0.144f)
                curveToRelative(-0.2422f, -0.1009f, -0.4605f, -0.2515f, -0.6409f, -0.442f)
                curveToRelative(-0.1835f, -0.1892f, -0.3276f, -0.4129f, -0.4241f, -0.6582f)
                curveToRelative(-0.0965f, -0.2453f, -0.1434f, -0.5073f, -0.1379f, -0.7708f)
                verticalLineToRelative(-12.0f)
                curveToRelative(-0.0052f, -0.2636f, 0.0417f, -0.5257f, 0.1382f, -0.7711f)
                curveToRelative(0.0965f, -0.2454f, 0.2405f, -0.4693f, 0.4238f, -0.6589f)
                curveToRelative(0.1804f, -0.1905f, 0.3987f, -0.3411f, 0.6409f, -0.442f)
                curveToRelative(0.2422f, -0.1009f, 0.5028f, -0.15f, 0.7651f, -0.144f)
                horizontalLineToRelative(16.0319f)
                curveToRelative(0.2624f, -0.0061f, 0.523f, 0.0428f, 0.7652f, 0.1438f)
                curveToRelative(0.2422f, 0.101f, 0.4605f, 0.2516f, 0.6408f, 0.4422f)
                curveToRelative(0.1835f, 0.1895f, 0.3278f, 0.4133f, 0.4244f, 0.6588f)
                reflectiveCurveToRelative(0.1437f, 0.5075f, 0.1386f, 0.7712f)
                verticalLineToRelative(12.0f)
                curveToRelative(0.0055f, 0.2635f, -0.0414f, 0.5255f, -0.1379f, 0.7708f)
                curveToRelative(-0.0964f, 0.2453f, -0.2406f, 0.469f, -0.4241f, 0.6582f)
                curveToRelative(-0.1804f, 0.1907f, -0.3988f, 0.3415f, -0.6412f, 0.4424f)
                curveToRelative(-0.2424f, 0.101f, -0.5033f, 0.1499f, -0.7658f, 0.1436f)
                close()
                // Lower gap, 16.03 by 6, from y 12.0 to 18.0. It leaves about 2 units of border at
                // the sides (2.02 to 3.98) and at the bottom (18.0 to 20.02).
                moveTo(3.9841f, 11.999f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(16.0319f)
                verticalLineToRelative(-6.0f)
                close()
                // Upper gap, from y 6.0 to about 8.02. The filled band between it and the lower
                // gap runs from y 8.02 to 12.0, about 4 units tall.
                moveTo(3.9841f, 5.999f)
                verticalLineToRelative(2.016f)
                horizontalLineToRelative(16.0319f)
                verticalLineToRelative(-2.015f)
                close()
            }
        }.build()
        return _creditCard!!
    }

/**
 * Set once by the CreditCard getter and then returned unchanged.
 */
private var _creditCard: ImageVector? = null
