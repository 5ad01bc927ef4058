package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless constraint block that centers an element horizontally and pins its bottom to the
 * parent's bottom edge.
 */
internal object PixelSwitchScreenPixelSwitchScreenClosure4x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainBy: ConstrainScope) {
        constrainBy.centerHorizontallyTo(constrainBy.parent)
        with(constrainBy) {
            bottom.linkTo(parent.bottom)
        }
    }
}
