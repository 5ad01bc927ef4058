/*
 * Pins a constrained element to its parent's top-end corner with no margins on either edge.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

internal object BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x4 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
