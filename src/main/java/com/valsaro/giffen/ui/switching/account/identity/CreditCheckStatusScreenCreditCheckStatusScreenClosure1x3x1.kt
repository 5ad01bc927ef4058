/*
 * Applies the same layout as the 1x2x1 block: the element is centered horizontally in the parent
 * and spans vertically from the progress bar's bottom to the button's top.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CreditCheckStatusScreenCreditCheckStatusScreenClosure1x3x1(
    private val progressBar: ConstrainedLayoutReference,
    private val creditCheckBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(other = parent)
            top.linkTo(anchor = progressBar.bottom)
            bottom.linkTo(anchor = creditCheckBtn.top)
            // Because the height follows the constraints, the element fills that whole span.
            height = Dimension.fillToConstraints
        }
    }

}
