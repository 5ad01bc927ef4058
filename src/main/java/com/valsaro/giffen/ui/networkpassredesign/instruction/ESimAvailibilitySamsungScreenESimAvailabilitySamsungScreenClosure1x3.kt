/*
 * Constraint block with the same rules as ButtonConstraints: centred horizontally in the parent
 * and aligned to the parent's bottom edge.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope

internal object ESimAvailibilitySamsungScreenESimAvailabilitySamsungScreenClosure1x3 : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
            constraints.apply {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom)
            }
        }
}
