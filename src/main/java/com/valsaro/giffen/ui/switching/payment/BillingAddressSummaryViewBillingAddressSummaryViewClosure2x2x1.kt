/*
 * Pins a constrained element flush to its parent's start edge and a tmoSpaceB1 margin below the
 * parent's top edge.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import com.valsaro.giffen.ui.theme.tmoSpaceB1

internal object BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            margin = tmoSpaceB1
        )
    }
}
