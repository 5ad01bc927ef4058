/*
 * Centers an element horizontally and pins its bottom to the parent's bottom, which anchors it at
 * the base of the parent layout; no top constraint is set.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope

internal object CreditCheckStatusScreenCreditCheckStatusScreenClosure1x4 : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(other = parent)
            bottom.linkTo(anchor = parent.bottom)
        }
    }

}
