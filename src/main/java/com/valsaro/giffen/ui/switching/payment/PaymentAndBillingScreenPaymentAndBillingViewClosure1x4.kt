/*
 * Constraint block that centers an element horizontally in its parent and pins its bottom edge to
 * the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

object PaymentAndBillingScreenPaymentAndBillingViewClosure1x4 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
