/*
 * Pins a layout child to the bottom edge of its parent, centred horizontally.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.constraintlayout.compose.ConstrainScope

object PixelDownloadScreenPixelDownloadScreenClosure6x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
