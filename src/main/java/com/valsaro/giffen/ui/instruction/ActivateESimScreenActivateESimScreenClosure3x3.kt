/*
 * Stateless constraint block, shared as one object, that centres a composable horizontally on the
 * parent's bottom edge.
 */
package com.valsaro.giffen.ui.instruction

import androidx.constraintlayout.compose.ConstrainScope

internal object ActivateESimScreenActivateESimScreenClosure3x3 : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
