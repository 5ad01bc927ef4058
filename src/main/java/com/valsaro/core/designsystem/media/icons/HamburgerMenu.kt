/*
 * Builds a 24 by 24 three-bar menu icon on first read and caches it in a private field for later
 * reads. The icon is one black filled path made of three closed rectangles, each about 17.98 wide
 * and 2 high, sharing the same x range.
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
 * Silences the naming check that the underscore-prefixed field would trigger.
 */
@Suppress("ObjectPropertyNaming")
private var _HamburgerMenu: ImageVector? = null

val HamburgerMenu: ImageVector
    get() {
        if (_HamburgerMenu != null) return _HamburgerMenu!!

        _HamburgerMenu = ImageVector.Builder(
            name = "HamburgerMenu",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This relative move counts from the origin, so the bottom bar spans x 3.0127 to
                // 20.9879 and y 16.0163 to 18.024.
                moveToRelative(3.0127f, 18.0240f)
                horizontalLineToRelative(17.9752f)
                verticalLineToRelative(-2.0077f)
                horizontalLineToRelative(-17.9752f)
                close()
                moveTo(3.0127f, 13.0035f)
                horizontalLineToRelative(17.9752f)
                verticalLineToRelative(-2.0077f)
                horizontalLineToRelative(-17.9752f)
                close()
                // The top bar is traced down, right and up, while the other bars go right, up and
                // left. The bars never overlap, so the winding direction does not change what
                // NonZero fills.
                moveTo(3.0127f, 5.9752f)
                verticalLineToRelative(2.0085f)
                horizontalLineToRelative(17.9752f)
                verticalLineToRelative(-2.0085f)
                close()
            }
        }.build()

        return _HamburgerMenu!!
    }
