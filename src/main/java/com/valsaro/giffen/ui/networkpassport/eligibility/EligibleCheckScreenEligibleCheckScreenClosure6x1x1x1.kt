/*
 * Constraint block that centers an element horizontally in its parent and stretches it vertically.
 * The element spans from the parent's top down to the top of checkEligibilityCta.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EligibleCheckScreenEligibleCheckScreenClosure6x1x1x1(
    private val checkEligibilityCta: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(checkEligibilityCta.top)
        // fillToConstraints makes the height match the gap between the two vertical links, instead
        // of the content size, so the element never overlaps checkEligibilityCta.
        constrainScope.height = Dimension.fillToConstraints
    }
}
