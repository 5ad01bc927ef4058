/*
 * Constraint lambda that puts an element at the parent's top, between icon's end and the parent's
 * end, with bias 0f keeping it against the icon and its width wrapping content inside that span.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x2x1(val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.linkTo(icon.end, scope.parent.end, bias = 0f)
        scope.width = Dimension.preferredWrapContent
    }
}
