/*
 * A constraint block, applied as a ConstrainScope lambda, that centers an element horizontally and
 * stretches it vertically from the parent's top to the top of buttonCtaRow.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AvailableConfirmScreenAvailableConfirmScreenClosure1x1x1(private val buttonCtaRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    // Fills the space between the parent's top and the CTA button row.
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)

            top.linkTo(parent.top)
            bottom.linkTo(buttonCtaRow.top)
            // This lets the height follow both vertical links instead of the element's own
            // measured height.
            height = Dimension.fillToConstraints
        }
    }
}
