/*
 * Constraint block that centres a composable horizontally in its parent and pins its top to the
 * parent's top.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x1 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
        }
    }
}
