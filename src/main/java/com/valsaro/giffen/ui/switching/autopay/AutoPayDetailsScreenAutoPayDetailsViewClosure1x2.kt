package com.valsaro.giffen.ui.switching.autopay

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centers horizontally and pins to the bottom of the parent.
 */
internal object AutoPayDetailsScreenAutoPayDetailsViewClosure1x2 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            // Only horizontal and bottom constraints are set, so the height follows the content
            // itself.
            bottom.linkTo(parent.bottom)
        }
    }
}
