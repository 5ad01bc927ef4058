/*
 * Constraint block, shared as a singleton, that centers an element horizontally and anchors its
 * bottom to the parent bottom.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import androidx.constraintlayout.compose.ConstrainScope

object AccountSubmitScreenAccountSubmitScreenClosure4x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
