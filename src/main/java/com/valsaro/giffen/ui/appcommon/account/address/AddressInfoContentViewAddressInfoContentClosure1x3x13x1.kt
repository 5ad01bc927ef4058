/*
 * Constraint block for an element centred horizontally and spanning from the parent's top down to
 * the top of continueBtn.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AddressInfoContentViewAddressInfoContentClosure1x3x13x1(private val continueBtn: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(continueBtn.top)
        // fillToConstraints sets the height to the gap between the two vertical links, so the
        // element ends exactly at continueBtn's top instead of wrapping its content.
        constrainAs.height = Dimension.fillToConstraints
    }
}
