/*
 * Places an element on the transfer PIN screen between the progress bar's bottom and the continue
 * button's top, centred horizontally.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GetTransferPinScreenGetTransferPinScreenClosure1x2x1(
    private val progressBarLayout: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            top.linkTo(progressBarLayout.bottom)
            bottom.linkTo(continueBtn.top)
            // fillToConstraints stretches the height to fill the gap between those two anchors.
            height = Dimension.fillToConstraints
        }
    }
}
