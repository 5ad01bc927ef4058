/*
 * Constraint block that centres a composable horizontally and pins its bottom to the parent's
 * bottom.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x4 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
