/*
 * Captures nothing, so it is a single object; it centres an element horizontally and pins its
 * bottom to the parent's bottom.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.constraintlayout.compose.ConstrainScope

internal object UnlockCheckScreenUnlockCheckScreenClosure1x3 : (ConstrainScope) -> Unit {
    override fun invoke(buttonBottomView: ConstrainScope) {
        buttonBottomView.apply {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
