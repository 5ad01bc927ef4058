/*
 * Constraint lambda that places an element directly under methodText, spanning from methodText's
 * start to button's start.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PaymentComponentViewPaymentMethodButtonRowClosure1x3x1x1(
    val methodText: ConstrainedLayoutReference,
    val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Bias 0f left-aligns the element with methodText inside that span.
        scope.linkTo(
            start = methodText.start,
            end = button.start,
            bias = 0f
        )
        scope.top.linkTo(methodText.bottom)
        // Width follows the content yet never runs past button's start.
        scope.width = Dimension.preferredWrapContent
    }
}
