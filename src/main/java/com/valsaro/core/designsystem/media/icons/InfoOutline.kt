/*
 * Builds the outlined information icon on the first read of infoOutline and caches it for later
 * reads. It uses one opaque black path with four closed contours: an outer circle of radius 10 and
 * an inner circle of radius 8, both centred at (12, 12), then a bar and a dot. The NonZero fill
 * rule decides which regions are painted, based on each contour's direction.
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

val infoOutline: ImageVector
    get() {
        // Information is private to this file, so it is a separate cache from the property of the
        // same name in InfoFilled.kt. The two icons never share a value.
        val current = Information
        if (current != null) {
            return current
        }

        return ImageVector.Builder(
            name = "InformationOutline",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer circle starts at its bottom point (12, 22). Its first curve heads left
                // and up, so on screen it runs clockwise.
                moveToRelative(12f, 22f)
                curveToRelative(-1.9778f, 0f, -3.9112f, -0.5865f, -5.5557f, -1.6853f)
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
                // The inner circle starts at its top point (12, 4) and heads left and down, which
                // is counterclockwise. Its winding cancels the outer circle's, so the inside
                // becomes a hole and leaves a ring 2 units thick.
                moveTo(12f, 4f)
                curveToRelative(-1.5822f, 0f, -3.129f, 0.4692f, -4.4446f, 1.3483f)
                curveToRelative(-1.3156f, 0.8791f, -2.341f, 2.1285f, -2.9465f, 3.5903f)
                curveToRelative(-0.6055f, 1.4618f, -0.7639f, 3.0704f, -0.4552f, 4.6222f)
                curveToRelative(0.3087f, 1.5519f, 1.0706f, 2.9773f, 2.1894f, 4.0962f)
                curveToRelative(1.1188f, 1.1188f, 2.5443f, 1.8807f, 4.0961f, 2.1894f)
                curveToRelative(1.5518f, 0.3087f, 3.1604f, 0.1502f, 4.6222f, -0.4553f)
                reflectiveCurveToRelative(2.7112f, -1.6308f, 3.5903f, -2.9464f)
                curveToRelative(0.879f, -1.3156f, 1.3482f, -2.8623f, 1.3482f, -4.4446f)
                curveToRelative(-0.0024f, -2.121f, -0.846f, -4.1544f, -2.3458f, -5.6542f)
                curveToRelative(-1.4997f, -1.4998f, -3.5332f, -2.3434f, -5.6542f, -2.3458f)
                close()
                // The bar is traced clockwise like the outer circle. Inside the hole the winding
                // is zero, so the bar lifts it back to nonzero and gets filled. It spans x 11 to
                // 13 and y 11 to 17.
                moveTo(13f, 17f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(-6f)
                horizontalLineToRelative(2f)
                close()
                // The dot uses the same direction, so it is filled as well. It is a 2 by 2 square
                // from y 7 to 9.
                moveTo(13f, 9f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(2f)
                close()
            }
        }.build().also { value ->
            Information = value
        }
    }
//endregion
