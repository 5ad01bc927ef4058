/*
 * Constraint block that centers an element horizontally and pins its bottom to the parent's bottom
 * edge.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope

internal object ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x3 : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.apply {
			centerHorizontallyTo(parent)
			bottom.linkTo(parent.bottom)
		}
	}
}
