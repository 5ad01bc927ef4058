/*
 * Places an element between the progress bar and button references given at construction, and
 * centers it horizontally in the parent.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CreditCheckStatusScreenCreditCheckStatusScreenClosure1x2x1(
    private val progressBar: ConstrainedLayoutReference,
    private val creditCheckBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(other = parent)
            top.linkTo(anchor = progressBar.bottom)
            bottom.linkTo(anchor = creditCheckBtn.top)
            // fillToConstraints makes the height exactly the gap between those two anchors rather
            // than the content's own height.
            height = Dimension.fillToConstraints
        }
    }

}
