/*
 * Centers an element horizontally in its parent and places it between the progress bar and the
 * main content.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PaymentScreenPaymentScreenClosure8x1x2x1(
    private val paymentProgressBar: ConstrainedLayoutReference,
    private val mainContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(paymentProgressBar.bottom)
        // With both ends linked and the height left unchanged, the element sits centered in the
        // gap.
        constrainAs.bottom.linkTo(mainContent.top)
    }
}
