/*
 * Centres a layout child both horizontally and vertically within its parent.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.constraintlayout.compose.ConstrainScope

object PixelDownloadScreenPixelDownloadScreenClosure6x6 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
