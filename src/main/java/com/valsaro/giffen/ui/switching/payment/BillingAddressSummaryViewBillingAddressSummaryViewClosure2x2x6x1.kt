/*
 * Places one element in the row between verifiedIcon and changeText, below addressView and
 * anchored to the parent's bottom, with wrapping width.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.ui.theme.tmoSpaceB2

internal class BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x6x1(
    private val verifiedIcon: ConstrainedLayoutReference,
    private val changeText: ConstrainedLayoutReference,
    private val addressView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Bias 0f starts the element right after verifiedIcon, and it stays tmoSpaceB2 short of
        // changeText.
        constrainAs.linkTo(
            verifiedIcon.end,
            changeText.start,
            endMargin = tmoSpaceB2,
            bias = 0f
        )
        // These two links stack the element under addressView and let the parent bottom bound the
        // column.
        constrainAs.top.linkTo(addressView.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)

        // Width wraps content but cannot exceed the span between verifiedIcon and changeText.
        constrainAs.width = Dimension.preferredWrapContent
    }
}
