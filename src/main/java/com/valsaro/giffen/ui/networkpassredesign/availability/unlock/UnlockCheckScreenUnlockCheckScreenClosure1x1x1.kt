/*
 * Constrains the content block to run from the parent's top edge down to the button block's top
 * edge, centred horizontally.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class UnlockCheckScreenUnlockCheckScreenClosure1x1x1(
    private val buttonLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(contentLayout: ConstrainScope) {
        contentLayout.apply {
            centerHorizontallyTo(parent)

            top.linkTo(parent.top)
            bottom.linkTo(buttonLayout.top)
            // Without fillToConstraints the content keeps its own height and sits between the two
            // anchors instead of filling them.
            height = Dimension.fillToConstraints
        }
    }
}
