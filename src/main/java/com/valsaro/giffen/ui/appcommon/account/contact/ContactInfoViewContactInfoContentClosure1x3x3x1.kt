/*
 * Constraint block that centers an element horizontally and makes it span from the parent's top
 * down to the continue button.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContactInfoViewContactInfoContentClosure1x3x3x1(
    private val continueBtn: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(fillParentWithinConstraints: ConstrainScope) {
        fillParentWithinConstraints.centerHorizontallyTo(fillParentWithinConstraints.parent)
        fillParentWithinConstraints.top.linkTo(fillParentWithinConstraints.parent.top)
        // Linking the bottom to the button's top, together with fillToConstraints below, sizes the
        // element to exactly that span so it stops above the button.
        fillParentWithinConstraints.bottom.linkTo(continueBtn.top)
        fillParentWithinConstraints.height = Dimension.fillToConstraints
    }
}
