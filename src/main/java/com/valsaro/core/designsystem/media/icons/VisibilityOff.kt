/*
 * Builds a 24 by 24 filled icon from five closed contours on one path and caches it, so only the
 * first read of VisibilityOff runs the builder. One contour joins a diagonal bar, about 2 units
 * wide, to a rounded region on its lower left. Two contours inside that region run the opposite
 * way and so cut holes under NonZero fill. Two contours on the upper right are edged along y = x −
 * 3.79, which leaves an empty strip beside the bar.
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

public val VisibilityOff: ImageVector
	get() {
		if (visibilityOffIcon != null) {
			return visibilityOffIcon!!
		}
		visibilityOffIcon = Builder(name = "VisibilityOff", defaultWidth = 24.0.dp, defaultHeight =
				24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// Upper-right band: it arcs from (12, 6) to (20.82, 11.5) and in to (18.41,
				// 14.62). The 1.41 step then runs along y = x − 3.79, and the band returns by a
				// wider arc through (23, 11.5).
				moveToRelative(12.0f, 5.9999f)
				curveToRelative(1.8387f, -0.0061f, 3.6419f, 0.5068f, 5.2021f, 1.4797f)
				curveToRelative(1.5603f, 0.9729f, 2.8143f, 2.3664f, 3.6179f, 4.0203f)
				curveToRelative(-0.58f, 1.1948f, -1.4005f, 2.2569f, -2.41f, 3.12f)
				lineToRelative(1.41f, 1.41f)
				curveToRelative(1.4041f, -1.2366f, 2.4941f, -2.7893f, 3.18f, -4.53f)
				curveToRelative(-1.102f, -2.7999f, -3.2291f, -5.0748f, -5.9486f, -6.3621f)
				curveToRelative(-2.7196f, -1.2873f, -5.8274f, -1.4904f, -8.6914f, -0.5679f)
				lineToRelative(1.65f, 1.65f)
				curveToRelative(0.6544f, -0.139f, 1.321f, -0.2127f, 1.99f, -0.22f)
				close()
				// Its straight runs, from (10.93, 7.14) to (13, 9.21) and from (14.28, 10.49) to
				// (16.35, 12.56), also lie on y = x − 3.79.
				moveTo(10.93f, 7.1399f)
				lineTo(13.0f, 9.2099f)
				curveToRelative(0.5716f, 0.2518f, 1.0282f, 0.7084f, 1.28f, 1.2801f)
				lineToRelative(2.07f, 2.07f)
				curveToRelative(0.0878f, -0.3501f, 0.1348f, -0.7092f, 0.14f, -1.07f)
				curveToRelative(0.0009f, -0.5899f, -0.1146f, -1.1742f, -0.3399f, -1.7194f)
				curveToRelative(-0.2253f, -0.5452f, -0.556f, -1.0405f, -0.9731f, -1.4576f)
				curveToRelative(-0.4172f, -0.4171f, -0.9125f, -0.7478f, -1.4577f, -0.9731f)
				curveToRelative(-0.5451f, -0.2253f, -1.1294f, -0.3408f, -1.7193f, -0.3399f)
				curveToRelative(-0.3612f, 0.001f, -0.7207f, 0.048f, -1.07f, 0.14f)
				close()
				// The bar contour follows the edge y = x + 1.86 from (2.01, 3.87), bulges out
				// through (1, 11.5) and (12, 19), and steps to (19.74, 21.6) and (21.15, 20.19).
				// The final relative line of −17.73, −17.74 then ends at (3.42, 2.45).
				moveTo(2.01f, 3.8699f)
				lineTo(4.69f, 6.5499f)
				curveToRelative(-1.6497f, 1.2912f, -2.9237f, 3.0003f, -3.69f, 4.95f)
				curveToRelative(0.8687f, 2.2099f, 2.3826f, 4.1071f, 4.3445f, 5.4447f)
				curveToRelative(1.9619f, 1.3377f, 4.281f, 2.0538f, 6.6555f, 2.0553f)
				curveToRelative(1.4788f, 0.0014f, 2.9446f, -0.2768f, 4.32f, -0.82f)
				lineToRelative(3.42f, 3.42f)
				lineToRelative(1.41f, -1.41f)
				lineToRelative(-17.73f, -17.74f)
				close()
				// This contour is drawn against the bar contour's direction, so the piece between
				// y = x + 1.86 and an arc about 2.5 from (12, 11.5) stays unfilled.
				moveTo(9.51f, 11.37f)
				lineTo(12.12f, 13.98f)
				curveToRelative(-0.039f, 0.0115f, -0.0793f, 0.0182f, -0.12f, 0.02f)
				curveToRelative(-0.663f, 0.0f, -1.2989f, -0.2634f, -1.7678f, -0.7323f)
				curveToRelative(-0.4688f, -0.4688f, -0.7322f, -1.1047f, -0.7322f, -1.7677f)
				curveToRelative(0.0f, -0.05f, 0.01f, -0.08f, 0.01f, -0.13f)
				close()
				// This crescent also runs against the bar contour, so it is a hole. The band
				// between it and the piece above keeps a nonzero winding and stays filled.
				moveTo(6.11f, 7.9699f)
				lineTo(7.86f, 9.7199f)
				curveToRelative(-0.2371f, 0.5635f, -0.3595f, 1.1687f, -0.36f, 1.7801f)
				curveToRelative(0.0008f, 0.7442f, 0.186f, 1.4766f, 0.5389f, 2.1317f)
				curveToRelative(0.353f, 0.6552f, 0.8627f, 1.2128f, 1.4838f, 1.6228f)
				curveToRelative(0.621f, 0.4101f, 1.334f, 0.6599f, 2.0752f, 0.7272f)
				curveToRelative(0.7411f, 0.0672f, 1.4874f, -0.0502f, 2.1721f, -0.3417f)
				lineToRelative(0.98f, 0.98f)
				curveToRelative(-0.8956f, 0.2486f, -1.8205f, 0.3764f, -2.75f, 0.38f)
				curveToRelative(-1.8387f, 0.0061f, -3.6419f, -0.5068f, -5.2021f, -1.4798f)
				curveToRelative(-1.5603f, -0.9729f, -2.8143f, -2.3664f, -3.6179f, -4.0202f)
				curveToRelative(0.6868f, -1.3899f, 1.6904f, -2.599f, 2.93f, -3.5301f)
				close()
			}
		}
				.build()
		return visibilityOffIcon!!
	}

/**
 * Cache for VisibilityOff; null only until the getter first builds the icon.
 */
private var visibilityOffIcon: ImageVector? = null
