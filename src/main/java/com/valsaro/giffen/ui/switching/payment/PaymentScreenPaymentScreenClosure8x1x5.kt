/*
 * Constraint block that pins an element to its parent's bottom edge, centered horizontally; it
 * holds no state, so a single object serves every use.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

internal object PaymentScreenPaymentScreenClosure8x1x5 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
