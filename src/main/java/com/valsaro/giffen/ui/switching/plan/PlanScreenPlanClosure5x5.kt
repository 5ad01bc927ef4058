/*
 * Centers an element horizontally and pins its bottom edge to the bottom of its parent.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.constraintlayout.compose.ConstrainScope

internal object PlanScreenPlanClosure5x5 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
