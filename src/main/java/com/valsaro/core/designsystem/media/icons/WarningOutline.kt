/*
 * Lazily builds a 24 by 24 triangular rim with a solid bar and dot inside it, caching the vector
 * in the private field below after the first read.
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

val WarningOutline: ImageVector
    get() {
        // The !! is required because Kotlin will not smart-cast a mutable top-level property after
        // a null check.
        if (_warningOutline != null) return _warningOutline!!

        _warningOutline = ImageVector.Builder(
            name = "WarningOutline",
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
                // The inner triangle runs (12,5.99), (19.53,19), (4.47,19) and is wound opposite
                // to the outer one, so NonZero cancels inside it and only the rim between the two
                // stays filled.
                moveToRelative(12f, 5.99f)
                lineToRelative(7.53f, 13.01f)
                horizontalLineToRelative(-15.06f)
                close()
                moveTo(12f, 2f)
                lineTo(1f, 21f)
                horizontalLineToRelative(22f)
                close()
                // These rectangles (x 11 to 13, y 16 to 18 and y 10 to 14) wind the same way as
                // the outer triangle, so their winding inside the hollow is nonzero again and they
                // render solid.
                moveTo(13f, 16f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(2f)
                close()
                moveTo(13f, 10f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(2f)
                close()
            }
        }.build()

        return _warningOutline!!
    }

private var _warningOutline: ImageVector? = null
