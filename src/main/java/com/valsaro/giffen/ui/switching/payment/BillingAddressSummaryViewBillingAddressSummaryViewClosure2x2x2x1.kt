/*
 * Places one element between the icon and changeText horizontally and between the parent top and
 * verifiedText vertically, while letting its width wrap.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.ui.theme.tmoSpaceB2

internal class BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x2x1(
    private val icon: ConstrainedLayoutReference,
    private val changeText: ConstrainedLayoutReference,
    private val verifiedText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The span runs from icon's end to changeText's start with tmoSpaceB2 on both sides; bias
        // 0f keeps the element at the start of that span.
        constrainAs.linkTo(
            icon.end,
            changeText.start,
            startMargin = tmoSpaceB2,
            endMargin = tmoSpaceB2,
            bias = 0f
        )
        // Bias 0f keeps the element at the parent top, with at least tmoSpaceB2 above
        // verifiedText.
        constrainAs.linkTo(
            constrainAs.parent.top,
            verifiedText.top,
            bottomMargin = tmoSpaceB2,
            bias = 0f
        )

        // Wraps content but shrinks to fit the linked span, so long text cannot overlap
        // changeText.
        constrainAs.width = Dimension.preferredWrapContent
    }
}
