/*
 * Constraint block for a ConstraintLayout child. It centers the child horizontally and spans it
 * from the parent's top down to newPhoneCta's top, so the child ends above that button.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NewPhoneScreenNewPhoneScreenClosure3x1x1(
    private val newPhoneCta: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(newPhoneCta.top)
        // Sets the height to the gap between the two links; without this, the child keeps its own
        // height and is centered within that gap.
        constrainAs.height = Dimension.fillToConstraints
    }
}
