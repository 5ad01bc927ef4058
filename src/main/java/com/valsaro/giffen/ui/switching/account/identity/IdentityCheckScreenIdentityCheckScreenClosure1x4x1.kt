/*
 * Constraint block that centers an element horizontally in its parent and pins its top edge to the
 * parent's top.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope

internal object IdentityCheckScreenIdentityCheckScreenClosure1x4x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
