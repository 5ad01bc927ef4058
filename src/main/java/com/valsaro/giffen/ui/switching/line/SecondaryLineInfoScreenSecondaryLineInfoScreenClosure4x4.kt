/*
 * Constraint block that centers an element horizontally in its parent and anchors the element's
 * bottom edge to the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x4 : (
    ConstrainScope
) -> Unit {
    override fun invoke(
        constraints: ConstrainScope
    ) {
        with(constraints) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
