/*
 * Constraint block that centres an element horizontally and stretches it from the parent's top
 * down to the top of the given call-to-action reference.
 */
package com.valsaro.giffen.ui.networkpassredesign.error

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrain the content to be above the call-to-action(s)
 */
internal class GenericErrorScreenGenericErrorScreenClosure1x1x1(private val errorCta: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(errorCta.top)
            // With this setting, the height fills the gap between the two vertical links instead
            // of wrapping the content.
            height = Dimension.fillToConstraints
        }
    }
}
