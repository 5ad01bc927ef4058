/*
 * Constraint block that places an element vertically between a progress bar and a continue button,
 * and horizontally across the parent's full width.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PaymentAndBillingScreenPaymentAndBillingViewClosure1x2x1(
    private val paymentProgressBar: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Bias 0 pulls the element toward the progress bar if it ends up shorter than the gap.
            linkTo(top = paymentProgressBar.bottom, bottom = continueBtn.top, bias = 0f)
            linkTo(start = parent.start, end = parent.end)
            // The height stretches to the gap between both anchors.
            height = Dimension.fillToConstraints
        }
    }

}
