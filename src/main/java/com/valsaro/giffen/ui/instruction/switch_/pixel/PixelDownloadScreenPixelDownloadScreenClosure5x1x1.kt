/*
 * Places a composable in a ConstraintLayout: centered horizontally, with its height stretched
 * between the parent's top and the top edge of the given submitBtn reference.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PixelDownloadScreenPixelDownloadScreenClosure5x1x1(
    val submitBtn: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(submitBtn.top)
            // Without fillToConstraints the height would wrap its content instead of filling the
            // gap down to submitBtn.
            height = Dimension.fillToConstraints
        }
    }
}
