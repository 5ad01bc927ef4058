/*
 * Constrains an element to be centered horizontally in the parent and to fill the vertical space
 * between the parent's top and the submit button's top.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PixelSwitchScreenPixelSwitchScreenClosure4x1x1(
    private val submitBtn : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainBy: ConstrainScope) {
        constrainBy.centerHorizontallyTo(constrainBy.parent)
        with(constrainBy) {
            top.linkTo(parent.top)
            bottom.linkTo(submitBtn.top)
        }
        constrainBy.apply {
            // Without this, the element keeps its own measured height instead of spanning that
            // space.
            height = Dimension.fillToConstraints
        }
    }
}
