/*
 * Constraint block that centres content horizontally and spans it from the parent's top down to
 * the top of the given button reference.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ESimAvailibilitySamsungScreenESimAvailabilitySamsungScreenClosure1x1x1(private val buttonLayout: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(buttonLayout.top)
            // fillToConstraints takes the height from the top and bottom links above rather than
            // from the content.
            height = Dimension.fillToConstraints
        }
    }
}
