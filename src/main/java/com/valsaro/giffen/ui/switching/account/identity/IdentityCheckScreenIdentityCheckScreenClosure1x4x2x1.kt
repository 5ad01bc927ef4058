/*
 * Constraint block that centers an element horizontally and ties its top and bottom edges to the
 * two sibling references passed in.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the space between the progress bar and the continue button.
internal class IdentityCheckScreenIdentityCheckScreenClosure1x4x2x1(
    private val progressBar: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(progressBar.bottom)
        constrainAs.bottom.linkTo(continueBtn.top)
        // fillToConstraints makes the height span the linked gap instead of wrapping the content.
        constrainAs.height = Dimension.fillToConstraints
    }
}
