package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for the submit button, centered horizontally at the bottom of the parent
 * */
internal object SamsungDownloadScreenSamsungDownloadScreenClosure6x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            // Only the bottom is linked, so the button keeps its own height and sits flush with
            // the parent bottom.
            bottom.linkTo(parent.bottom)
        }
    }
}
