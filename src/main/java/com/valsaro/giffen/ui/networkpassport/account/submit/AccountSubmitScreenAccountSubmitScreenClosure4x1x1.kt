/*
 * ConstraintLayout block that centers an element horizontally in the parent and pins it between
 * the parent top and the top of onSubmitCTA.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AccountSubmitScreenAccountSubmitScreenClosure4x1x1(
    private val onSubmitCTA: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(onSubmitCTA.top)
            // Height becomes exactly the space between those two vertical links.
            height = Dimension.fillToConstraints
        }
    }
}
