/*
 * Centers an element horizontally and pins its bottom to the parent's bottom; with no top link it
 * keeps its own height.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.constraintlayout.compose.ConstrainScope

internal object AvailableInstructionPixelScreenAvailableInstructionPixelScreenClosure1x3 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
