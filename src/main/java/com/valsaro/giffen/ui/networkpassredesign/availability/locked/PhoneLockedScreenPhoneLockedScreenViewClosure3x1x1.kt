/*
 * Constraint block that centres a ConstraintLayout child horizontally and places it between the
 * parent's top and the top of the given button reference.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhoneLockedScreenPhoneLockedScreenViewClosure3x1x1(private val buttonLayout: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(buttonLayout.top)
            // With fillToConstraints the height comes from the top and bottom links, so the child
            // fills exactly the space above the buttons.
            height = Dimension.fillToConstraints
        }
    }
}
