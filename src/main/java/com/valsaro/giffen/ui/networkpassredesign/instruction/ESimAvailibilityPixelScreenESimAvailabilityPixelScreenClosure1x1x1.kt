package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the content between the top of the parent and the top of the button layout.
internal class ESimAvailibilityPixelScreenESimAvailabilityPixelScreenClosure1x1x1(private val buttonLayout: ConstrainedLayoutReference) :
	(ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.apply {
			centerHorizontallyTo(parent)
			top.linkTo(parent.top)
			bottom.linkTo(buttonLayout.top)
			// The content stretches between the parent top and the button top, so it never
			// overlaps the buttons; with a wrap-content height it could.
			height = Dimension.fillToConstraints
		}
	}
}
