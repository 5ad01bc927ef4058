/*
 * Constraint block that centers an element horizontally in its parent and pins the element's top
 * edge to the parent's top.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x1 : (
    ConstrainScope
) -> Unit {
    override fun invoke(
        constraints: ConstrainScope
    ) {
        with(constraints) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
        }
    }
}
