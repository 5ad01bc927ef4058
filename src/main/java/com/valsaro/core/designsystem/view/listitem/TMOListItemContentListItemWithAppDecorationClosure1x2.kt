/*
 * Draw callback that lets a layout's content paint only inside a fixed rounded square, discarding
 * anything drawn outside it.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp

internal object TMOListItemContentListItemWithAppDecorationClosure1x2 : Function1<ContentDrawScope, Unit> {
	override fun invoke(drawWithContent: ContentDrawScope) {
		with(drawWithContent) {
			// Bounds are fixed in dp, not read from the layout size: a 53dp square inset 0.5dp
			// from the top-left with 9dp corners; at density 2 that is 1px to 107px with an 18px
			// radius.
			val roundRect = RoundRect(
				0.5f.dp.toPx(),
				0.5f.dp.toPx(),
				53.5f.dp.toPx(),
				53.5f.dp.toPx(),
				CornerRadius(9.dp.toPx())
			)
			val appBoundsPath = Path()
			appBoundsPath.addRoundRect(roundRect)
			// Intersect keeps only pixels inside the path; a new Path is built on every draw call.
			drawWithContent.clipPath(appBoundsPath, ClipOp.Intersect) {
				drawWithContent.drawContent()
			}
		}
	}
}
