/*
 * Constraint block that centers a composable horizontally in its parent and pins its top edge to
 * the parent's top.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

internal object SelectPaymentMethodScreenSelectPaymentMethodViewClosure1x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        centerHorizontallyTo(parent)
        top.linkTo(
            anchor = parent.top,
        )
    }
}
