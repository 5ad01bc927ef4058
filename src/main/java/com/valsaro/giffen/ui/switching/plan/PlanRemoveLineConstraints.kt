/*
 * Places an element horizontally centered in its parent and sets no vertical link of its own.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.constraintlayout.compose.ConstrainScope

internal object PlanRemoveLineConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
