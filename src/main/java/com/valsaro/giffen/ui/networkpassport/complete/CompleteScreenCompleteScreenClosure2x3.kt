package com.valsaro.giffen.ui.networkpassport.complete

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centers horizontally in the parent and
 * links to the parent bottom.
 */
object CompleteScreenCompleteScreenClosure2x3 : (ConstrainScope) -> Unit {
    /**
     * No top link is set, so the view sits at the parent bottom with its own height.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
