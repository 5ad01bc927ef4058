/*
 * Constrains a composable to the horizontal centre of its parent and pins its top edge to the
 * parent's top.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
        }
    }
}
