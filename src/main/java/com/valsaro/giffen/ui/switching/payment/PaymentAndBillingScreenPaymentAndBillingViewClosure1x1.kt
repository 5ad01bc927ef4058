/*
 * Constraint block that centers an element horizontally in its parent and pins its top edge to the
 * parent's top.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

object PaymentAndBillingScreenPaymentAndBillingViewClosure1x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
        }
    }
}
