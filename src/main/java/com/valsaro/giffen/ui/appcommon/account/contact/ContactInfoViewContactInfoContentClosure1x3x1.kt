/*
 * Constraint block that pins an element to its parent's top edge and centers it horizontally.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.constraintlayout.compose.ConstrainScope

object ContactInfoViewContactInfoContentClosure1x3x1 : Function1<ConstrainScope, Unit> {
    override fun invoke(centerTop: ConstrainScope) {
        centerTop.centerHorizontallyTo(centerTop.parent)
        centerTop.top.linkTo(centerTop.parent.top)
    }
}
