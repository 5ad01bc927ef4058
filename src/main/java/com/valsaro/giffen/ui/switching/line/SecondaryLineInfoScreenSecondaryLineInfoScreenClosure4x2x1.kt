/*
 * Constraint block for an element that sits between two other references. It is centered
 * horizontally in the parent and spans vertically from the progress bar's bottom to the continue
 * button's top.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x2x1(
    private val progressBarLayout: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        kotlin.with(constraints) {
            centerHorizontallyTo(parent)
            top.linkTo(progressBarLayout.bottom)
            bottom.linkTo(continueBtn.top)
            // With fillToConstraints, the height equals the gap between those two anchors, so the
            // element grows or shrinks with the space left between them.
            height = Dimension.fillToConstraints
        }
    }
}
