/*
 * Positions one element horizontally from addressView's start toward verifiedText's start, and
 * vertically against verifiedText's top.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valsaro.giffen.ui.theme.tmoSpaceB2

internal class BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x5x1(
    private val addressView: ConstrainedLayoutReference,
    private val verifiedText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Bias 0f aligns the element with addressView's start, and the tmoSpaceB2 end margin keeps
        // it clear of verifiedText.
        constrainAs.linkTo(
            addressView.start,
            verifiedText.start,
            endMargin = tmoSpaceB2,
            bias = 0f
        )
        // The 2.dp offset lowers the element slightly relative to verifiedText's top edge.
        constrainAs.top.linkTo(
            verifiedText.top,
            margin = 2.dp
        )
    }
}
