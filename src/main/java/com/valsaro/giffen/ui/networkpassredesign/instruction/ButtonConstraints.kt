/*
 * Constraint block that centres a composable horizontally in its parent and pins its bottom edge
 * to the parent's bottom.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope

internal object ButtonConstraints: (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
