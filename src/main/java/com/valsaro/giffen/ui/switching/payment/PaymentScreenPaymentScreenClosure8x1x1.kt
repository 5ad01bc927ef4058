/*
 * Constraint block that pins an element to its parent's top, centered horizontally; it captures no
 * state, so one shared instance serves every use.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

internal object PaymentScreenPaymentScreenClosure8x1x1 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
