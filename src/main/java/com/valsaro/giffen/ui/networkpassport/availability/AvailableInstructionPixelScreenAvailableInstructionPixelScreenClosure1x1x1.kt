/*
 * Constrains an element to fill the vertical space between the parent's top and the top of the
 * captured button reference, keeping it centered horizontally.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x1x1(
    private val buttonLayout: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(buttonLayout.top)
            // Stretches the height to the two vertical anchors instead of wrapping the content, so
            // the element ends right where the button begins.
            height = Dimension.fillToConstraints
        }
    }
}
