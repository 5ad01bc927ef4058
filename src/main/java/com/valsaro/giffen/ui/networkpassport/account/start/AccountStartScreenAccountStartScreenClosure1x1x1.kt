/*
 * Gives a Compose ConstraintLayout element its constraints: centred horizontally, stretched from
 * the parent's top down to the top of the onSubmitCTA reference.
 */
package com.valsaro.giffen.ui.networkpassport.account.start

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AccountStartScreenAccountStartScreenClosure1x1x1(private val onSubmitCTA: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(onSubmitCTA.top)
            // With both vertical links set, fillToConstraints stretches the height across the
            // whole gap instead of using the element's own measured height.
            height = Dimension.fillToConstraints
        }
    }
}
