/*
 * Constraint block that centers an element horizontally in its parent and pins its bottom edge to
 * the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope

internal object IdentityCheckScreenIdentityCheckScreenClosure1x4x8 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
