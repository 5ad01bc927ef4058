/*
 * Constraint block for a Compose ConstraintLayout that centres an element horizontally and
 * stretches it between the parent's top and the referenced button layout's top.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhoneLockedScreenPhoneLockedScreenClosure3x1x1(
    private val buttonLayout: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(buttonAboveView: ConstrainScope) {
        buttonAboveView.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(buttonLayout.top)
            // Without fillToConstraints, the height would follow the content and ignore the two
            // vertical links.
            height = Dimension.fillToConstraints
        }
    }
}
