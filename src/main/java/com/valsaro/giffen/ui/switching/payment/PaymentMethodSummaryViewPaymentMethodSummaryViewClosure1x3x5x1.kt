/*
 * Constraint lambda that places an element below text1 with a tmoSpaceB1 gap, its bottom on the
 * parent's bottom, and spans from text2's end to the parent's end with a left bias.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.ui.theme.tmoSpaceB1

internal class PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x5x1(val text1: ConstrainedLayoutReference, val text2: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(text1.bottom, tmoSpaceB1)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.linkTo(text2.end, scope.parent.end, bias = 0f)
        scope.width = Dimension.preferredWrapContent
        // Runs last, so it relinks top and bottom to text2 and centers the element on text2.
        scope.centerVerticallyTo(text2)
    }
}
