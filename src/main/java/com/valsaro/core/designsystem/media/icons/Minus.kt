/*
 * Builds a minus sign on the first read of minus and caches it in a file-private property, so
 * later reads return the same ImageVector. The path is one closed rectangle, 14 by 2 units,
 * running from x 5 to 19 and y 11 to 13, centred vertically in the 24-unit viewport.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

//region property
private var Minus: ImageVector? = null

val minus: ImageVector
    get() {
        val current = Minus
        if (current != null) {
            return current
        }

        return ImageVector.Builder(
            name = "Minus",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // With only one contour, the NonZero fill type has no effect on what is painted
                // here.
                moveToRelative(19f, 13f)
                horizontalLineToRelative(-14f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(14f)
                close()
            }
        }.build().also { value ->
            Minus = value
        }
    }
//endregion
