/*
 * Constraint block that centers a child horizontally and pins its bottom to the parent's bottom,
 * keeping its own measured height.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.constraintlayout.compose.ConstrainScope

object NewPhoneScreenNewPhoneScreenClosure3x2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
