/*
 * Places an element on the transfer PIN screen, centred horizontally and pinned to the parent's
 * top edge.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object GetTransferPinScreenGetTransferPinScreenClosure1x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
        }
    }
}
