/*
 * Places a composable centred horizontally between the bottom of the progress bar and the top of
 * the continue button.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x2x1(
    private val progressBarLayout: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            top.linkTo(progressBarLayout.bottom)
            bottom.linkTo(continueBtn.top)
            // The height stretches to fill the gap between the two links, so the element grows or
            // shrinks with the space left.
            height = Dimension.fillToConstraints
        }
    }
}
