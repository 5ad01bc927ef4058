/*
 * Constraint block that centers an element horizontally and stretches it from the parent's top
 * down to the submit button.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SamsungDownloadScreenSamsungDownloadScreenClosure5x1x1(private val submitBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            // stretch down to the top of the submit button
            bottom.linkTo(submitBtn.top)
            // Height becomes the gap between both anchors; otherwise the element keeps its own
            // height and sits centered in the gap.
            height = Dimension.fillToConstraints
        }
    }
}
