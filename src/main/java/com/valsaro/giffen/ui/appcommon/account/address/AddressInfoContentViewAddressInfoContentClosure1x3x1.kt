/*
 * Constraint block that centres the element horizontally in its parent and pins its top to the
 * parent's top.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.constraintlayout.compose.ConstrainScope

internal object AddressInfoContentViewAddressInfoContentClosure1x3x1 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
