/*
 * Constraint lambda that stacks an element below text1 with a tmoSpaceB1 gap and ties its bottom
 * to the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.ui.theme.tmoSpaceB1

internal class PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x4x1(val text1: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(text1.bottom, tmoSpaceB1)
        scope.bottom.linkTo(scope.parent.bottom)
        // Spans from text1's start to the parent's end; bias 0f keeps it aligned with text1, and
        // the wrapped width stays inside that span.
        scope.linkTo(text1.start, scope.parent.end, bias = 0f)
        scope.width = Dimension.preferredWrapContent
    }
}
