/*
 * Constraint block that centers an element horizontally and places it between the progress bar
 * above and the continue button below.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AddressInfoContentViewAddressInfoContentClosure1x3x2x1(
    private val progressBar: ConstrainedLayoutReference,
    private val continueBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(progressBar.bottom)
        scope.bottom.linkTo(continueBtn.top)
        // fillToConstraints makes the height span exactly the gap between those two anchors, so
        // the element grows or shrinks with that space.
        scope.height = Dimension.fillToConstraints
    }
}
