/*
 * Constraint block that pins an element to the parent's bottom and links its start and end to the
 * parent's edges.
 */
package com.valsaro.giffen.ui.networkpassredesign.error

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for links/buttons
 */
internal object GenericErrorScreenGenericErrorScreenClosure1x2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            // Anchoring to the parent's bottom keeps this element at the foot of the layout.
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
