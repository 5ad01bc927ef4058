/*
 * Constraint block that pins a composable between the parent's top and the top of activateCta,
 * centred horizontally.
 */
package com.valsaro.giffen.ui.instruction

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ActivateESimScreenActivateESimScreenClosure3x1x1(private val activateCta: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(activateCta.top)
            // Height stretches to fill that gap instead of wrapping its content.
            height = Dimension.fillToConstraints
        }
    }
}
