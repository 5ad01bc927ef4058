/*
 * Constraint block that centers an element horizontally in the parent and stretches it vertically
 * from the parent's top down to the top of the done button it holds.
 */
package com.valsaro.giffen.ui.switching.switched

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SwitchedScreenSwitchedScreenClosure4x1x1(
    private val switchedDoneBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(switchedDoneBtn.top)
        // Height spans the gap between the two vertical links instead of wrapping content.
        constrainAs.height = Dimension.fillToConstraints
    }
}
