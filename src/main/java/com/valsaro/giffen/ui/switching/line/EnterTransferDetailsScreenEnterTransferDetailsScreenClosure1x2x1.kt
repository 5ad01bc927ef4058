/*
 * Constraint block for a middle composable: it is centred horizontally and placed between the
 * progress bar's bottom and the continue button's top.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x2x1(
    private val progressBarLayout: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            top.linkTo(progressBarLayout.bottom)
            bottom.linkTo(continueBtn.top)
            // fillToConstraints sizes the height to the gap between those two links, so it grows
            // or shrinks with that space.
            height = Dimension.fillToConstraints
        }
    }
}
