/*
 * Constrains a layout child to fill the space between the parent's top and the submit button's
 * top, centred horizontally.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PixelDownloadScreenPixelDownloadScreenClosure6x1x1(
    private val submitBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(submitBtn.top)
            // The height follows the two vertical links, so the child never overlaps the button.
            height = Dimension.fillToConstraints
        }
    }
}
