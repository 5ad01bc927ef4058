/*
 * Builds a 24dp clock icon on the first read of clock, stores it in this file's cache and returns
 * that instance afterwards. Its one filled path has three subpaths: an outer circle of radius
 * about 10 around (12,12), an inner circle of radius 8 traced in the opposite direction, and the
 * hands. Under NonZero filling, the opposite direction makes the inner circle a hole, so the face
 * draws as a ring. The hands lie inside that hole and draw filled.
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

public val clock: ImageVector
    get() {
        val existingIcon = cachedIcon
        if (existingIcon != null) {
            return existingIcon
        }
        val imageVector = ImageVector.Builder(
            name = "Clock",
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
                // The outer circle starts near the top at (11.99,2) and first curves left and down
                // to (6.437,3.6902). It then continues around the left, the bottom and the right
                // back to the top, so it runs counterclockwise on screen.
                moveToRelative(11.99f, 2.0f)
                curveToRelative(-1.9774f, 0.002f, -3.9098f, 0.5901f, -5.553f, 1.6902f)
                curveToRelative(-1.6432f, 1.1f, -2.9233f, 2.6625f, -3.6787f, 4.4899f)
                curveToRelative(-0.7553f, 1.8274f, -0.952f, 3.8378f, -0.565f, 5.7769f)
                curveToRelative(0.387f, 1.9392f, 1.3402f, 3.7201f, 2.7391f, 5.1176f)
                // A reflective curve takes its first control point as the mirror of the previous
                // curve's second control point about the current point. The joint therefore stays
                // smooth while only the second control point and the end point are given.
                reflectiveCurveToRelative(3.1808f, 2.3489f, 5.1203f, 2.734f)
                curveToRelative(1.9395f, 0.385f, 3.9497f, 0.1864f, 5.7763f, -0.5708f)
                curveToRelative(1.8267f, -0.7571f, 3.3879f, -2.0389f, 4.4863f, -3.6831f)
                curveToRelative(1.0984f, -1.6443f, 1.6846f, -3.5773f, 1.6846f, -5.5547f)
                curveToRelative(0.0f, -1.3141f, -0.259f, -2.6152f, -0.7622f, -3.8291f)
                curveToRelative(-0.5031f, -1.2139f, -1.2406f, -2.3167f, -2.1703f, -3.2455f)
                curveToRelative(-0.9296f, -0.9287f, -2.0332f, -1.6651f, -3.2476f, -2.1671f)
                reflectiveCurveToRelative(-2.5158f, -0.7596f, -3.8299f, -0.7583f)
                close()
                // This is an absolute move, so it does not depend on where close left the pen.
                // From the bottom at (12,20), the inner circle heads left and up, which is
                // clockwise on screen and opposite to the outer circle.
                moveTo(12.0f, 20.0f)
                curveToRelative(-1.5822f, 0.0f, -3.129f, -0.4692f, -4.4446f, -1.3482f)
                curveToRelative(-1.3156f, -0.8791f, -2.341f, -2.1285f, -2.9465f, -3.5903f)
                reflectiveCurveToRelative(-0.7639f, -3.0704f, -0.4552f, -4.6222f)
                curveToRelative(0.3087f, -1.5519f, 1.0706f, -2.9773f, 2.1894f, -4.0962f)
                reflectiveCurveToRelative(2.5443f, -1.8807f, 4.0961f, -2.1894f)
                curveToRelative(1.5518f, -0.3087f, 3.1604f, -0.1503f, 4.6222f, 0.4552f)
                reflectiveCurveToRelative(2.7112f, 1.6309f, 3.5903f, 2.9465f)
                curveToRelative(0.879f, 1.3156f, 1.3482f, 2.8623f, 1.3482f, 4.4446f)
                curveToRelative(0.0f, 2.1217f, -0.8428f, 4.1566f, -2.3431f, 5.6569f)
                curveToRelative(-1.5003f, 1.5002f, -3.5352f, 2.3431f, -5.6569f, 2.3431f)
                close()
                // The hands run from (12.5,7) to (11,7), down to (11,13) and diagonally to
                // (16.25,16.15), then through (17,14.92) and (12.5,12.25), and close back up to
                // (12.5,7). The result is a vertical bar joined to a slanted bar.
                moveTo(12.5f, 7.0f)
                horizontalLineToRelative(-1.5f)
                verticalLineToRelative(6.0f)
                lineToRelative(5.25f, 3.15f)
                lineToRelative(0.75f, -1.23f)
                lineToRelative(-4.5f, -2.67f)
                close()
            }
        }.build()

        cachedIcon = imageVector
        return imageVector
    }
