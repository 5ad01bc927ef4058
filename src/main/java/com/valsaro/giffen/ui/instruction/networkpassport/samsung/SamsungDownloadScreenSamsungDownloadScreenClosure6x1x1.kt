/*
 * Constrains an element to span from the parent's top down to the submit button, centered
 * horizontally.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the content placed above the submit button
 * */
internal class SamsungDownloadScreenSamsungDownloadScreenClosure6x1x1(
    private val submitBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(submitBtn.top)
            // fillToConstraints sizes the height to the gap between the two vertical links, so the
            // content does not overlap the button.
            height = Dimension.fillToConstraints
        }
    }
}
