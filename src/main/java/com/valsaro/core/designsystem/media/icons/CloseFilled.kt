/*
 * Builds a 24dp filled circle with an X cut out of it on the first read of closeFilled, stores it
 * in this file's cache and returns that same instance afterwards. The single path holds a
 * radius-10 circle around (12,12) and a twelve-sided X outline. The X is traced in the opposite
 * direction to the circle, so NonZero filling leaves the X unfilled.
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
 * This is file-private, so each icon file has its own cache. It stays null until the getter builds
 * the icon.
 */
@Suppress("ObjectPropertyName")
private var cachedIcon: ImageVector? = null

public val closeFilled: ImageVector
    get() {
        val existingIcon = cachedIcon
        if (existingIcon != null) {
            return existingIcon
        }
        val imageVector = ImageVector.Builder(
            name = "CloseFilled",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the first command, so relative means from the origin: the circle starts
                // at the bottom point (12,22). It then moves left and up around through the top
                // and the right, which is clockwise on screen.
                moveToRelative(12.0f, 22.0f)
                curveToRelative(-1.9787f, 0.0012f, -3.9132f, -0.5847f, -5.5588f, -1.6834f)
                curveToRelative(-1.6456f, -1.0988f, -2.9282f, -2.661f, -3.6856f, -4.489f)
                reflectiveCurveToRelative(-0.9554f, -3.8395f, -0.5691f, -5.7801f)
                curveToRelative(0.3863f, -1.9406f, 1.3397f, -3.723f, 2.7394f, -5.1215f)
                curveToRelative(1.8761f, -1.8762f, 4.4207f, -2.9302f, 7.074f, -2.9302f)
                curveToRelative(2.6533f, 0.0f, 5.1979f, 1.054f, 7.074f, 2.9302f)
                curveToRelative(1.8762f, 1.8761f, 2.9302f, 4.4207f, 2.9302f, 7.074f)
                curveToRelative(0.0f, 2.6533f, -1.054f, 5.1979f, -2.9302f, 7.074f)
                curveToRelative(-0.9271f, 0.9312f, -2.0296f, 1.6694f, -3.2439f, 2.1716f)
                curveToRelative(-1.2142f, 0.5023f, -2.5161f, 0.7587f, -3.8301f, 0.7544f)
                close()
                // The X outline starts just below the centre and goes to (15.59,17), (17,15.59),
                // (13.41,12), (17,8.41) and on around through the remaining corners. Moving
                // bottom, then right, then top makes it counterclockwise on screen, the opposite
                // of the circle, which is why the X becomes a hole.
                moveTo(12.0f, 13.41f)
                lineTo(15.59f, 17.0f)
                lineTo(17.0f, 15.59f)
                lineTo(13.41f, 12.0f)
                lineTo(17.0f, 8.41f)
                lineTo(15.59f, 7.0f)
                lineTo(12.0f, 10.59f)
                lineTo(8.41f, 7.0f)
                lineTo(7.0f, 8.41f)
                lineTo(10.59f, 12.0f)
                lineTo(7.0f, 15.59f)
                lineTo(8.41f, 17.0f)
                lineTo(12.0f, 13.411f)
                close()
            }
        }.build()

        cachedIcon = imageVector
        return imageVector
    }
