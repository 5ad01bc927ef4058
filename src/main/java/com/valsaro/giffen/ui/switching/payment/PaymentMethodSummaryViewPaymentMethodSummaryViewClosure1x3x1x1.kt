/*
 * Constraint lambda that pins the element to the parent's start and top, then centers it
 * vertically on text1.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x1x1(val text1: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        // Links both top and bottom to text1, so the vertical position follows text1.
        scope.centerVerticallyTo(text1)
    }
}
