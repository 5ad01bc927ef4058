/*
 * Defines a lazily built, cached 24 by 24 vector drawn as one opaque black path: a ring about 2
 * units thick centred near (12, 12) with a short bar and a square inside it. The getter checks
 * cachedExclamationCircle first and otherwise builds the vector and stores it there. The shapes
 * rely on the default non-zero fill rule: the inner circle winds opposite to the outer one and
 * cuts the middle out, and the bar and square wind the same way as the outer circle, so they fill
 * inside that hole.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until exclamationCircle is first read; while it stays null every read constructs a new
 * vector.
 */
var cachedExclamationCircle: ImageVector? = null

val exclamationCircle: ImageVector
    get() {
        cachedExclamationCircle?.let { return it }
        return ImageVector
            .Builder(
                name = "ExclamationCircle",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                addPath(
                    pathData =
                        PathBuilder()
                            .apply {
                                // Outer boundary, starting near the bottom at (11.99, 22) and
                                // going through the left side, the top and the right side; its
                                // extremes sit about 10 units from the centre.
                                moveToRelative(11.99f, 22f)
                                curveToRelative(-1.9774f, -0.002f, -3.9098f, -0.5901f, -5.553f, -1.6902f)
                                curveToRelative(-1.6432f, -1.1f, -2.9233f, -2.6625f, -3.6787f, -4.4899f)
                                curveToRelative(-0.7553f, -1.8274f, -0.952f, -3.8378f, -0.565f, -5.7769f)
                                curveToRelative(0.387f, -1.9392f, 1.3402f, -3.7201f, 2.7391f, -5.1176f)
                                curveToRelative(1.3989f, -1.3975f, 3.1808f, -2.3489f, 5.1203f, -2.734f)
                                curveToRelative(1.9395f, -0.385f, 3.9497f, -0.1864f, 5.7763f, 0.5707f)
                                curveToRelative(1.8267f, 0.7572f, 3.3879f, 2.0389f, 4.4863f, 3.6832f)
                                curveToRelative(1.0984f, 1.6443f, 1.6846f, 3.5773f, 1.6846f, 5.5547f)
                                curveToRelative(-0.0016f, 2.6534f, -1.057f, 5.1975f, -2.9342f, 7.0728f)
                                curveToRelative(-1.8772f, 1.8754f, -4.4224f, 2.9283f, -7.0758f, 2.9272f)
                                close()
                            }.apply {
                                // Inner boundary, starting at the top (12, 4) and heading left,
                                // about 8 units from the centre; running opposite to the outer
                                // loop is what leaves the ring hollow.
                                moveTo(12f, 4f)
                                curveToRelative(-1.5822f, 0f, -3.129f, 0.4692f, -4.4446f, 1.3482f)
                                curveToRelative(-1.3156f, 0.8791f, -2.341f, 2.1285f, -2.9465f, 3.5903f)
                                curveToRelative(-0.6055f, 1.4618f, -0.7639f, 3.0704f, -0.4552f, 4.6222f)
                                curveToRelative(0.3087f, 1.5519f, 1.0706f, 2.9773f, 2.1894f, 4.0962f)
                                curveToRelative(1.1188f, 1.1188f, 2.5443f, 1.8807f, 4.0961f, 2.1894f)
                                curveToRelative(1.5518f, 0.3087f, 3.1604f, 0.1502f, 4.6222f, -0.4553f)
                                // Its first control point mirrors the previous curve's second
                                // control about the current point: (4.6222, -0.4553) minus
                                // (1.5518, 0.3087) gives (3.0704, -0.764).
                                reflectiveCurveToRelative(2.7112f, -1.6308f, 3.5903f, -2.9464f)
                                curveToRelative(0.879f, -1.3156f, 1.3482f, -2.8624f, 1.3482f, -4.4446f)
                                curveToRelative(-0.0024f, -2.121f, -0.846f, -4.1544f, -2.3458f, -5.6542f)
                                curveToRelative(-1.4997f, -1.4998f, -3.5332f, -2.3434f, -5.6542f, -2.3458f)
                                close()
                            }.apply {
                                // Square from x 11 to 13 and y 15 to 17, drawn in the same
                                // direction as the outer loop so it fills inside the hole.
                                moveTo(13f, 17f)
                                horizontalLineToRelative(-2f)
                                verticalLineToRelative(-2f)
                                horizontalLineToRelative(2f)
                                close()
                            }.apply {
                                // Bar from x 11 to 13 and y 7 to 13, wound the same way as the
                                // square.
                                moveTo(13f, 13f)
                                horizontalLineToRelative(-2f)
                                verticalLineToRelative(-6f)
                                horizontalLineToRelative(2f)
                                close()
                            }.nodes,
                    fill = SolidColor(Color(0xFF000000)),
                )
            }.build()
            .also { cachedExclamationCircle = it }
    }
