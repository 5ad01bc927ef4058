/*
 * Constraint lambda for Compose ConstraintLayout that pins the element's start to the parent's
 * start and centers it vertically on methodText.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PaymentComponentViewPaymentMethodButtonRowClosure1x1x1(val methodText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(methodText)
    }
}
