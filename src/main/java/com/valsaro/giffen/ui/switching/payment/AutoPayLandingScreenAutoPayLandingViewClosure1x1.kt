/*
 * Constraint block that links an element's top to the parent's top with zero margin and leaves its
 * other edges unconstrained.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AutoPayLandingScreenAutoPayLandingViewClosure1x1 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(
                parent.top,
                0.dp,
                0.dp
            )
        }
    }
}
