/*
 * Lays out a ConstraintLayout child centered horizontally, with its top below one given reference
 * and its bottom above the other.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x2x1(
    private val progressBarLayout: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(contentConstraints: ConstrainScope) {
        with(contentConstraints) {
            this.apply {
                centerHorizontallyTo(parent)
                top.linkTo(progressBarLayout.bottom)
                bottom.linkTo(continueBtn.top)
                // Stretches the height to fill the gap between the linked edges, instead of using
                // the content's own height.
                height = Dimension.fillToConstraints
            }
        }
    }
}
