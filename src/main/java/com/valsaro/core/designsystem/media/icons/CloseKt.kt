/*
 * Supplies a 24 by 24 black cross icon as an ImageVector. The first read of Close builds it from
 * one filled path and stores it in _close, and later reads return that stored instance.
 */
@file:JvmName("CloseKt")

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

public val Close: ImageVector
    get() {
        if (_close != null) {
            return _close!!
        }
        // The default size equals the viewport, so at 24dp one viewport unit draws as one dp.
        _close = Builder(name = "Close", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Traces the outline of two crossed bars in twelve line segments. Each diagonal
                // edge steps 1.41 on both axes, which gives a bar about 2 units thick. The inner
                // corners at 10.59 and 13.41 sit 1.41 from the centre at 12.
                moveTo(19.0f, 6.41f)
                lineTo(17.59f, 5.0f)
                lineTo(12.0f, 10.59f)
                lineTo(6.41f, 5.0f)
                lineTo(5.0f, 6.41f)
                lineTo(10.59f, 12.0f)
                lineTo(5.0f, 17.59f)
                lineTo(6.41f, 19.0f)
                lineTo(12.0f, 13.41f)
                lineTo(17.59f, 19.0f)
                lineTo(19.0f, 17.59f)
                lineTo(13.41f, 12.0f)
                lineTo(19.0f, 6.41f)
                close()
            }
        }.build()
        return _close!!
    }

/**
 * Stays null until the first read of Close, and only that getter assigns it.
 */
private var _close: ImageVector? = null
