/*
 * Builds a 24 by 24 icon of two filled chevrons and caches it, so only the first read of Unfold
 * runs the builder and later reads return the stored ImageVector. The upper chevron has its apex
 * at (12, 3) and the lower one has its apex at (12, 21).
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

public val Unfold: ImageVector
	get() {
		if (unfoldIcon != null) {
			return unfoldIcon!!
		}
		unfoldIcon = Builder(name = "Unfold", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
				viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
			path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				// Each arm is 2 units thick. Its inner edge, from (12, 5.83) to (15.17, 9), lies
				// parallel to its outer edge, from (12, 3) to (16.58, 7.59), and 2.83 lower on the
				// y axis.
				moveTo(12.0f, 5.83f)
				lineTo(15.17f, 9.0f)
				lineTo(16.58f, 7.59f)
				lineTo(12.0f, 3.0f)
				lineTo(7.41f, 7.59f)
				lineTo(8.83f, 9.0f)
				lineTo(12.0f, 5.83f)
				close()
				moveTo(12.0f, 18.17f)
				lineTo(8.83f, 15.0f)
				lineTo(7.42f, 16.41f)
				lineTo(12.0f, 21.0f)
				lineTo(16.59f, 16.41f)
				lineTo(15.17f, 15.0f)
				lineTo(12.0f, 18.17f)
				close()
			}
		}
				.build()
		return unfoldIcon!!
	}

/**
 * Null until the first read of Unfold, then holds the built icon for every later read.
 */
private var unfoldIcon: ImageVector? = null
