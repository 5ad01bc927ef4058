/*
 * Constraint lambda that pins the element's end to the parent's end and centers it vertically on
 * methodText, the end-side counterpart of the start-pinned row lambda.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PaymentComponentViewPaymentMethodButtonRowClosure1x4x1(val methodText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(methodText)
    }
}
