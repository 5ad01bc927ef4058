/*
 * Lays out the middle region: centered horizontally, spanning from the auto-pay banner's bottom to
 * the continue button's top.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PaymentScreenPaymentScreenClosure8x1x3x1(
    private val autoPayBanner: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(autoPayBanner.bottom)
        constrainAs.bottom.linkTo(continueBtn.top)
        // Height fills the span: a banner bottom at 120 and a button top at 700 give a height of
        // 580.
        constrainAs.height = Dimension.fillToConstraints
    }
}
