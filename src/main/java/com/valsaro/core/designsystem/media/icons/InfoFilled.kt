/*
 * Builds the filled information icon on the first read of infoFilled and caches it in a
 * file-private property, so later reads return that same ImageVector. The icon is one opaque black
 * path: a disc of radius 9 centred at (12, 12), with a bar and a dot cut out of it.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

//region property
private var Information: ImageVector? = null

val infoFilled: ImageVector
    get() {
        // The cache is copied into a local first because Kotlin cannot smart-cast a mutable
        // top-level property to non-null, but it can smart-cast the local.
        val current = Information
        if (current != null) {
            return current
        }

        return ImageVector.Builder(
            name = "Information",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Starting from the origin, this lands on (12, 3), the top of the disc. The ten
                // curves then run left first and end within 0.0001 of that start.
                moveToRelative(12f, 3f)
                curveToRelative(-1.78f, 0f, -3.5201f, 0.5278f, -5.0001f, 1.5168f)
                curveToRelative(-1.48f, 0.9889f, -2.6336f, 2.3945f, -3.3148f, 4.0391f)
                curveToRelative(-0.6812f, 1.6445f, -0.8594f, 3.4541f, -0.5121f, 5.2f)
                curveToRelative(0.3473f, 1.7458f, 1.2044f, 3.3495f, 2.4631f, 4.6082f)
                curveToRelative(1.2587f, 1.2586f, 2.8623f, 2.1158f, 4.6082f, 2.4631f)
                curveToRelative(1.7458f, 0.3472f, 3.5554f, 0.169f, 5.2f, -0.5122f)
                curveToRelative(1.6445f, -0.6812f, 3.0501f, -1.8347f, 4.039f, -3.3148f)
                curveToRelative(0.989f, -1.48f, 1.5168f, -3.2201f, 1.5168f, -5.0001f)
                curveToRelative(0f, -2.387f, -0.9482f, -4.6761f, -2.636f, -6.364f)
                curveToRelative(-1.6879f, -1.6878f, -3.977f, -2.636f, -6.364f, -2.636f)
                close()
                // Both cut-outs turn the opposite way to the disc, so under NonZero their winding
                // cancels it and they stay empty. The bar is 1.8 wide, with x from 11.1 to 12.9
                // and y from 11.1 to 16.5. The dot is a 1.8 square from y 7.5 to 9.3.
                moveTo(12.9f, 16.5f)
                horizontalLineToRelative(-1.8f)
                verticalLineToRelative(-5.4f)
                horizontalLineToRelative(1.8f)
                close()
                moveTo(12.9f, 9.3f)
                horizontalLineToRelative(-1.8f)
                verticalLineToRelative(-1.8f)
                horizontalLineToRelative(1.8f)
                close()
            }
        }.build().also { value ->
            Information = value
        }
    }
//endregion
