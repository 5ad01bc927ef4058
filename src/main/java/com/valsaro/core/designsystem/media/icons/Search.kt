/*
 * Builds the search icon, a magnifier, as a 24 by 24 dp ImageVector, caching it in a private
 * file-level variable the same way as the other icons. One filled path draws the outer outline of
 * the lens and handle, then a smaller circle whose opposite winding cuts the lens opening under
 * NonZero.
 */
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

public val Search: ImageVector
    get() {
        if (cachedSearch != null) {
            return cachedSearch!!
        }
        cachedSearch = Builder(
            name = "Search", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Starting from the origin, this lands on (18.9999, 20.49), the lower end of the
                // handle. The next steps run up the handle to (13.73, 14.43), where the lens
                // curves begin.
                moveToRelative(18.9999f, 20.49f)
                lineToRelative(-5.0f, -4.99f)
                verticalLineToRelative(-0.79f)
                lineToRelative(-0.27f, -0.28f)
                // These curves sweep the outer edge of the lens around clockwise on screen and end
                // back at the handle's upper side.
                curveToRelative(-1.2774f, 1.0964f, -2.9299f, 1.6552f, -4.6106f, 1.5591f)
                curveToRelative(-1.6807f, -0.096f, -3.2588f, -0.8395f, -4.403f, -2.0742f)
                curveToRelative(-1.1442f, -1.2348f, -1.7655f, -2.8649f, -1.7335f, -4.548f)
                curveToRelative(0.032f, -1.6831f, 0.7149f, -3.2884f, 1.9053f, -4.4787f)
                curveToRelative(1.1904f, -1.1904f, 2.7956f, -1.8732f, 4.4787f, -1.9053f)
                curveToRelative(1.6831f, -0.032f, 3.3132f, 0.5893f, 4.548f, 1.7335f)
                reflectiveCurveToRelative(1.9782f, 2.7223f, 2.0743f, 4.403f)
                curveToRelative(0.096f, 1.6806f, -0.4628f, 3.3332f, -1.5592f, 4.6106f)
                // These steps return down the other side of the handle to the lower end. The final
                // step of -1.49, 1.489 closes the handle's width at that end.
                lineToRelative(0.28f, 0.27f)
                horizontalLineToRelative(0.79f)
                lineToRelative(4.99f, 5.0f)
                lineToRelative(-1.49f, 1.489f)
                close()
                // The hole is a circle centred near (9.5, 9.5) with a radius of about 4.5. It
                // starts at its top and heads left and down, winding counterclockwise against the
                // outer outline so that the fill leaves it empty.
                moveTo(9.4999f, 5.0f)
                curveToRelative(-0.89f, 0.0f, -1.76f, 0.2639f, -2.5001f, 0.7584f)
                curveToRelative(-0.74f, 0.4945f, -1.3168f, 1.1973f, -1.6574f, 2.0195f)
                curveToRelative(-0.3406f, 0.8223f, -0.4297f, 1.7271f, -0.2561f, 2.6f)
                curveToRelative(0.1736f, 0.8729f, 0.6022f, 1.6747f, 1.2315f, 2.3041f)
                curveToRelative(0.6293f, 0.6293f, 1.4312f, 1.0579f, 2.3041f, 1.2315f)
                curveToRelative(0.8729f, 0.1737f, 1.7777f, 0.0845f, 2.6f, -0.2561f)
                reflectiveCurveToRelative(1.5251f, -0.9173f, 2.0195f, -1.6574f)
                curveToRelative(0.4945f, -0.74f, 0.7584f, -1.61f, 0.7584f, -2.5f)
                curveToRelative(-0.0013f, -1.1931f, -0.4758f, -2.3369f, -1.3195f, -3.1805f)
                curveToRelative(-0.8436f, -0.8436f, -1.9874f, -1.3182f, -3.1805f, -1.3195f)
                close()
            }
        }.build()

        return cachedSearch!!
    }

/**
 * Holds the built vector once it has been built. It is null until then.
 */
private var cachedSearch: ImageVector? = null
