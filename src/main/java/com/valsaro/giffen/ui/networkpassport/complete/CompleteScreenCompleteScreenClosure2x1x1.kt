package com.valsaro.giffen.ui.networkpassport.complete

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the view above the switched done button:
 * fills the space from the parent top down to the switched button top.
 */
class CompleteScreenCompleteScreenClosure2x1x1(private val switchedDoneBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * The top and bottom links set the vertical span; without both, fillToConstraints has no
     * height to fill.
     */
    override fun invoke(ref: ConstrainScope) {
        ref.run {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(switchedDoneBtn.top)
            // Height stretches to the gap between parent top and the button top, so the view
            // shrinks as the button grows.
            height = Dimension.fillToConstraints
        }
    }
}
