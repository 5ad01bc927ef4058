/*
 * Pins a ConstraintLayout element to the parent's bottom edge, centred horizontally.
 */
package com.valsaro.giffen.ui.networkpassport.account.start

import androidx.constraintlayout.compose.ConstrainScope

internal object AccountStartScreenAccountStartScreenClosure1x2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            // With no top link, the element keeps its own height.
            bottom.linkTo(parent.bottom)
        }
    }
}
