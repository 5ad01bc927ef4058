/*
 * Builds a 24 by 24 filled icon from three closed contours on one path and caches it, so only the
 * first read of VisibilityFilled runs the builder. The outer contour is a pointed oval spanning x
 * 1 to 23. Two circles centred on (12, 12), with radii 5 and 3, cut a ring-shaped gap into it
 * under the NonZero fill rule.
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

public val VisibilityFilled: ImageVector
	get() {
		if (visibilityFilledIcon != null) {
			return visibilityFilledIcon!!
		}
		visibilityFilledIcon = Builder(name = "VisibilityFilled", defaultWidth = 24.0.dp, defaultHeight
				= 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			// NonZero fill decides the gap by drawing direction. The oval and the radius 3 circle
			// run clockwise on screen and the radius 5 circle runs counterclockwise, so the
			// winding count is 1 in the oval outside radius 5, 0 between radii 3 and 5, and 1
			// again inside radius 3.
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// The first relative move starts from the origin, so the oval begins at (12,
				// 19.5). The next curve ends at (5.274, 17.4) and the one after that at (1, 12).
				moveToRelative(12.0f, 19.5f)
				curveToRelative(-2.4042f, 0.0058f, -4.7522f, -0.7273f, -6.726f, -2.1f)
				curveToRelative(-1.9284f, -1.3366f, -3.416f, -3.2162f, -4.274f, -5.4f)
				curveToRelative(0.8681f, -2.2102f, 2.3818f, -4.1076f, 4.3439f, -5.445f)
				curveToRelative(1.9621f, -1.3374f, 4.2816f, -2.0527f, 6.6561f, -2.0527f)
				curveToRelative(2.3745f, 0.0f, 4.694f, 0.7153f, 6.6561f, 2.0527f)
				curveToRelative(1.9621f, 1.3374f, 3.4758f, 3.2348f, 4.3439f, 5.445f)
				curveToRelative(-0.8577f, 2.1837f, -2.345f, 4.0633f, -4.273f, 5.4f)
				curveToRelative(-1.9741f, 1.3729f, -4.3224f, 2.106f, -6.727f, 2.1f)
				close()
				moveTo(12.0f, 7.0f)
				curveToRelative(-0.9889f, 0.0f, -1.9556f, 0.2932f, -2.7778f, 0.8427f)
				curveToRelative(-0.8223f, 0.5494f, -1.4631f, 1.3303f, -1.8415f, 2.2439f)
				curveToRelative(-0.3784f, 0.9136f, -0.4775f, 1.919f, -0.2845f, 2.8889f)
				curveToRelative(0.1929f, 0.9699f, 0.6691f, 1.8608f, 1.3684f, 2.56f)
				curveToRelative(0.6993f, 0.6993f, 1.5901f, 1.1755f, 2.56f, 1.3684f)
				curveToRelative(0.97f, 0.193f, 1.9753f, 0.0939f, 2.8889f, -0.2845f)
				// The first control point is the previous curve's second control point mirrored
				// through the current point, which keeps the join smooth.
				reflectiveCurveToRelative(1.6945f, -1.0193f, 2.2439f, -1.8415f)
				curveToRelative(0.5495f, -0.8223f, 0.8427f, -1.789f, 0.8427f, -2.7779f)
				curveToRelative(-0.0013f, -1.3257f, -0.5285f, -2.5967f, -1.4659f, -3.5341f)
				curveToRelative(-0.9374f, -0.9374f, -2.2084f, -1.4646f, -3.5341f, -1.4659f)
				close()
				moveTo(12.0f, 15.0f)
				curveToRelative(-0.5933f, 0.0f, -1.1734f, -0.1759f, -1.6667f, -0.5056f)
				curveToRelative(-0.4934f, -0.3296f, -0.8779f, -0.7982f, -1.1049f, -1.3463f)
				curveToRelative(-0.2271f, -0.5482f, -0.2865f, -1.1514f, -0.1707f, -1.7334f)
				curveToRelative(0.1158f, -0.5819f, 0.4015f, -1.1165f, 0.821f, -1.536f)
				curveToRelative(0.4195f, -0.4196f, 0.9541f, -0.7053f, 1.536f, -0.821f)
				curveToRelative(0.582f, -0.1158f, 1.1852f, -0.0564f, 1.7334f, 0.1707f)
				curveToRelative(0.5481f, 0.2271f, 1.0167f, 0.6116f, 1.3463f, 1.1049f)
				curveToRelative(0.3297f, 0.4933f, 0.5056f, 1.0734f, 0.5056f, 1.6667f)
				curveToRelative(0.0f, 0.7957f, -0.3161f, 1.5587f, -0.8787f, 2.1213f)
				reflectiveCurveToRelative(-1.3257f, 0.8787f, -2.1213f, 0.8787f)
				close()
			}
		}
				.build()
		return visibilityFilledIcon!!
	}

/**
 * Cache for VisibilityFilled; stays null until the getter first builds the icon.
 */
private var visibilityFilledIcon: ImageVector? = null
