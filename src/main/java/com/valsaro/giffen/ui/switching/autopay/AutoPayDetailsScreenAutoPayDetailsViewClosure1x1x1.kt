package com.valsaro.giffen.ui.switching.autopay

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the content between the top of the parent and the opt-out button, filling the height between them.
 */
internal class AutoPayDetailsScreenAutoPayDetailsViewClosure1x1x1(
    private val autoPayOptOutBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            // Bottom is anchored to the opt-out button's top, so content never overlaps it; the
            // button must be in the same ConstraintLayout.
            bottom.linkTo(autoPayOptOutBtn.top)
            // fillToConstraints makes the height the space between parent top and button top, so
            // the content stretches or shrinks with it.
            height = Dimension.fillToConstraints
        }
    }
}
