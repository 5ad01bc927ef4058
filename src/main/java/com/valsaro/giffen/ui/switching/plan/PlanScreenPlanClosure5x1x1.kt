/*
 * Centers an element horizontally and stretches it vertically from the parent's top down to the
 * top of the referenced select button.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PlanScreenPlanClosure5x1x1(
    private val planSelectBtn: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) {
        with(constrainAs) {
            this.centerHorizontallyTo(parent)
            this.top.linkTo(parent.top)
            this.bottom.linkTo(planSelectBtn.top)
            // fillToConstraints makes the height span exactly the gap between the two vertical
            // links, so the element ends where the button begins.
            this.height = Dimension.fillToConstraints
        }
    }
}
