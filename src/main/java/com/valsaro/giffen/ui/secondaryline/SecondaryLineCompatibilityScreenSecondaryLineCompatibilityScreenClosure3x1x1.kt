/*
 * Constraint block for a ConstraintLayout child, applied through constrainAs with the verify
 * reference captured when the block is built.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the space between the top of the parent and the verify call-to-action.
internal class SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x1x1(
    private val verifyCta: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(verifyCta.top)
            // Without fillToConstraints, the default wrap-content height would only be centered
            // between these two links instead of stretched across the gap.
            height = Dimension.fillToConstraints
        }
    }
}
