/*
 * Constraint block that centers an element both horizontally and vertically within its parent
 * layout.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.constraintlayout.compose.ConstrainScope

internal object IdentityCheckScreenIdentityCheckScreenClosure1x4x10 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.centerVerticallyTo(constrainAs.parent)
    }
}
