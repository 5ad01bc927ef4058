/*
 * Constraint block that anchors an element to its parent's bottom edge and centers it
 * horizontally.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.constraintlayout.compose.ConstrainScope

object ContactInfoViewContactInfoContentClosure1x3x4 : Function1<ConstrainScope, Unit> {
    override fun invoke(bottomToParent: ConstrainScope) {
        bottomToParent.centerHorizontallyTo(bottomToParent.parent)
        bottomToParent.bottom.linkTo(bottomToParent.parent.bottom)
    }
}
