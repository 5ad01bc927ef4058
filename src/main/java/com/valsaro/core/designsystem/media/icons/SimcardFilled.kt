/*
 * Builds a filled SIM card icon as a cached 24 by 24 dp ImageVector. One NonZero path draws the
 * card body with a cut top-left corner and rounded other corners, then six small rectangles whose
 * opposite winding punches them out as the contact windows.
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

public val SimcardFilled: ImageVector
    get() {
        if (cachedSimcardFilled != null) {
            return cachedSimcardFilled!!
        }
        cachedSimcardFilled = Builder(
            name = "SimcardFilled", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The fill is 0xFF272626, which is fully opaque but not the 0xFF000000 that the other
            // icons here use.
            path(
                fill = SolidColor(Color(0xFF272626)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The body runs from (19.99, 4) up round the top-right corner to (18, 2), left to
                // (10, 2), diagonally to (4, 8) for the cut corner, and down to (4, 20). It then
                // rounds the bottom corners to (20, 20). Its top edge runs leftward, so it winds
                // counterclockwise on screen.
                moveToRelative(19.99f, 4.0f)
                curveToRelative(0.0f, -0.53f, -0.21f, -1.04f, -0.58f, -1.41f)
                curveToRelative(-0.38f, -0.38f, -0.88f, -0.59f, -1.41f, -0.59f)
                horizontalLineToRelative(-8.0f)
                lineToRelative(-6.0f, 6.0f)
                verticalLineToRelative(12.0f)
                curveToRelative(0.0f, 0.53f, 0.21f, 1.04f, 0.59f, 1.41f)
                curveToRelative(0.37f, 0.38f, 0.88f, 0.59f, 1.41f, 0.59f)
                horizontalLineToRelative(12.01f)
                curveToRelative(0.53f, 0.0f, 1.03f, -0.21f, 1.41f, -0.59f)
                curveToRelative(0.37f, -0.37f, 0.58f, -0.88f, 0.58f, -1.41f)
                close()
                // Each window starts at its bottom-right corner and runs left and then up, so it
                // winds clockwise against the body and is left unfilled. The windows cover x 7 to
                // 9, 11 to 13 and 15 to 17, in heights of 2 or 4 units between y 11 and 19.
                moveTo(9.0f, 19.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(17.0f, 19.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(9.0f, 15.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(13.0f, 19.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(13.0f, 13.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(17.0f, 15.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(2.0f)
                close()
            }
        }.build()

        return cachedSimcardFilled!!
    }

/**
 * Holds the built vector and stays null until the getter's first call.
 */
private var cachedSimcardFilled: ImageVector? = null
