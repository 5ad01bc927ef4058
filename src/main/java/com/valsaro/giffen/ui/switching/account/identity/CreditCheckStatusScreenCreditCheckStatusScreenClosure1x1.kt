/*
 * Constraint block that centers an element horizontally in its parent and pins its top to the
 * parent's top.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope

internal object CreditCheckStatusScreenCreditCheckStatusScreenClosure1x1 : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(other = it.parent)
        it.top.linkTo(anchor = it.parent.top)
    }
}
