/*
 * A constraint block, applied as a ConstrainScope lambda, that centers an element horizontally and
 * pins its bottom to the parent's bottom, leaving its top unlinked.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import androidx.constraintlayout.compose.ConstrainScope

internal object AvailableConfirmScreenAvailableConfirmScreenClosure1x3 : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)

            bottom.linkTo(parent.bottom)
        }
    }
}
