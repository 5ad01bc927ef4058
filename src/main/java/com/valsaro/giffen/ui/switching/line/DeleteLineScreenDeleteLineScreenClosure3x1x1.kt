/*
 * Constraint block that stretches an element from the parent's top down to the continue button's
 * top.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DeleteLineScreenDeleteLineScreenClosure3x1x1(
    private val continueBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) = with(it) {
        top.linkTo(parent.top)
        bottom.linkTo(continueBtn.top)
        // Without fillToConstraints, the element would keep its own height instead of filling the
        // space between both links.
        height = Dimension.fillToConstraints
    }
}
