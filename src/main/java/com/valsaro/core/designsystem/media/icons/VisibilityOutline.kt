/*
 * Builds a 24 by 24 filled icon from four closed contours on one path and caches it, so only the
 * first read of VisibilityOutline runs the builder. Two nested pointed ovals form an outline band,
 * and two circles centred on (12, 11.5), with radii 4.5 and 2.5, form a ring inside it. Which
 * areas stay empty follows from NonZero fill and the opposite drawing directions of the contours.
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

public val VisibilityOutline: ImageVector
	get() {
		if (visibilityOutlineIcon != null) {
			return visibilityOutlineIcon!!
		}
		visibilityOutlineIcon = Builder(name = "VisibilityOutline", defaultWidth = 24.0.dp,
				defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			// Count clockwise on screen as +1. The outer oval runs counterclockwise and the inner
			// oval clockwise, so the band between them has winding −1 and is filled, while the
			// inner oval's interior sums to 0. Inside it, the radius 4.5 circle (−1) and the
			// radius 2.5 circle (+1) give −1 in the ring and 0 at the centre.
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// Inner oval: it starts at (12, 6) and passes (20.82, 11.5), (12, 17) and (3.18,
				// 11.5).
				moveToRelative(12.0f, 6.0f)
				curveToRelative(1.8387f, -0.0061f, 3.6419f, 0.5068f, 5.2021f, 1.4797f)
				curveToRelative(1.5603f, 0.9729f, 2.8143f, 2.3664f, 3.6179f, 4.0203f)
				curveToRelative(-0.8085f, 1.65f, -2.0637f, 3.0401f, -3.6228f, 4.0124f)
				curveToRelative(-1.5592f, 0.9722f, -3.3598f, 1.4876f, -5.1972f, 1.4876f)
				reflectiveCurveToRelative(-3.6381f, -0.5154f, -5.1972f, -1.4876f)
				curveToRelative(-1.5591f, -0.9723f, -2.8143f, -2.3624f, -3.6228f, -4.0124f)
				curveToRelative(0.8036f, -1.6538f, 2.0576f, -3.0473f, 3.6179f, -4.0203f)
				curveToRelative(1.5603f, -0.9729f, 3.3634f, -1.4858f, 5.2021f, -1.4797f)
				close()
				// Outer oval: it starts at (12, 4), goes left first, and passes (1, 11.5), (12,
				// 19) and (23, 11.5).
				moveTo(12.0f, 4.0f)
				curveToRelative(-2.3745f, 0.0014f, -4.6936f, 0.7175f, -6.6555f, 2.0552f)
				curveToRelative(-1.9619f, 1.3376f, -3.4757f, 3.2349f, -4.3445f, 5.4448f)
				curveToRelative(0.8677f, 2.2106f, 2.3812f, 4.1085f, 4.3434f, 5.4462f)
				reflectiveCurveToRelative(4.2818f, 2.0532f, 6.6566f, 2.0532f)
				curveToRelative(2.3748f, 0.0f, 4.6945f, -0.7155f, 6.6566f, -2.0532f)
				reflectiveCurveToRelative(3.4757f, -3.2356f, 4.3434f, -5.4462f)
				curveToRelative(-0.8687f, -2.2099f, -2.3826f, -4.1071f, -4.3445f, -5.4448f)
				curveToRelative(-1.9619f, -1.3377f, -4.281f, -2.0538f, -6.6555f, -2.0552f)
				close()
				// Radius 2.5 circle, begun at its top and drawn towards the right.
				moveTo(12.0f, 9.0f)
				curveToRelative(0.4945f, 0.0f, 0.9778f, 0.1466f, 1.3889f, 0.4213f)
				curveToRelative(0.4111f, 0.2747f, 0.7316f, 0.6652f, 0.9208f, 1.122f)
				reflectiveCurveToRelative(0.2387f, 0.9595f, 0.1423f, 1.4444f)
				curveToRelative(-0.0965f, 0.485f, -0.3346f, 0.9304f, -0.6842f, 1.2801f)
				curveToRelative(-0.3497f, 0.3496f, -0.7951f, 0.5877f, -1.2801f, 0.6842f)
				curveToRelative(-0.4849f, 0.0964f, -0.9876f, 0.0469f, -1.4444f, -0.1423f)
				reflectiveCurveToRelative(-0.8473f, -0.5097f, -1.122f, -0.9208f)
				curveToRelative(-0.2747f, -0.4111f, -0.4213f, -0.8944f, -0.4213f, -1.3889f)
				curveToRelative(0.0f, -0.663f, 0.2634f, -1.2989f, 0.7322f, -1.7678f)
				curveToRelative(0.4689f, -0.4688f, 1.1048f, -0.7322f, 1.7678f, -0.7322f)
				close()
				// Radius 4.5 circle, begun at its top and drawn towards the left, which is the
				// opposite way round to the circle above.
				moveTo(12.0f, 7.0f)
				curveToRelative(-0.89f, 0.0f, -1.76f, 0.2639f, -2.5001f, 0.7584f)
				curveToRelative(-0.74f, 0.4945f, -1.3168f, 1.1973f, -1.6574f, 2.0195f)
				curveToRelative(-0.3406f, 0.8223f, -0.4297f, 1.7271f, -0.2561f, 2.6f)
				curveToRelative(0.1736f, 0.8729f, 0.6022f, 1.6747f, 1.2315f, 2.3041f)
				curveToRelative(0.6293f, 0.6293f, 1.4312f, 1.0579f, 2.3041f, 1.2315f)
				curveToRelative(0.8729f, 0.1737f, 1.7777f, 0.0846f, 2.6f, -0.256f)
				curveToRelative(0.8222f, -0.3406f, 1.525f, -0.9174f, 2.0195f, -1.6574f)
				curveToRelative(0.4945f, -0.7401f, 0.7584f, -1.6101f, 0.7584f, -2.5001f)
				curveToRelative(-0.0019f, -1.1929f, -0.4766f, -2.3364f, -1.3201f, -3.1799f)
				curveToRelative(-0.8435f, -0.8435f, -1.987f, -1.3182f, -3.1799f, -1.3201f)
				close()
			}
		}
				.build()
		return visibilityOutlineIcon!!
	}

/**
 * Cache for VisibilityOutline; null only until the getter first builds the icon.
 */
private var visibilityOutlineIcon: ImageVector? = null
