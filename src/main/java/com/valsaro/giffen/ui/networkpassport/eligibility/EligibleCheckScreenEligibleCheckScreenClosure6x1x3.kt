/*
 * Constraint block that centers an element horizontally and pins its bottom to the parent's
 * bottom. As an object, it captures no state.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.constraintlayout.compose.ConstrainScope

internal object EligibleCheckScreenEligibleCheckScreenClosure6x1x3 : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
