/*
 * Constraint block that centers an element horizontally and stretches it vertically to fill the
 * gap between the bottom of the progress bar and the top of the continue button.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContactInfoViewContactInfoContentClosure1x3x2x1(
    private val progressBar: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(animatedProgressBar: ConstrainScope) {
        animatedProgressBar.centerHorizontallyTo(animatedProgressBar.parent)
        animatedProgressBar.top.linkTo(progressBar.bottom)
        animatedProgressBar.bottom.linkTo(continueBtn.top)
        // With fillToConstraints the height follows the two vertical links rather than the
        // element's own content size.
        animatedProgressBar.height = Dimension.fillToConstraints
    }
}
