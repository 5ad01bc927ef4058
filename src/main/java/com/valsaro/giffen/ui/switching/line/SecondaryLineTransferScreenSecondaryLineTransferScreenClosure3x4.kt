/*
 * Constrains a composable to the horizontal centre of its parent and pins its bottom edge to the
 * parent's bottom.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x4 : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
