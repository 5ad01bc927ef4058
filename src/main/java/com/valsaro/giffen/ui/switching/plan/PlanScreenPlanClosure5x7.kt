/*
 * Centers an element horizontally and pins its top edge to the top of its parent.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.constraintlayout.compose.ConstrainScope

internal object PlanScreenPlanClosure5x7 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
